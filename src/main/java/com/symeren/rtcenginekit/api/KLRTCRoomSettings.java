/*
 * Holds room-wide permission flags and a cloud-record value in wrapper types, so each field starts
 * as null, and null can mean the setting was never given. The getters return the wrappers
 * unchanged. A caller that unboxes into boolean or int gets a NullPointerException for any unset
 * field. toString prints every field and shows unset ones as null.
 */
package com.symeren.rtcenginekit.api;

public class KLRTCRoomSettings {
    private Boolean mAllMute;
    private Boolean mAllowUserOpenMicrophone;
    private Boolean mAllowUserOpenCamera;
    private Boolean mAllowUserChangeName;
    private Boolean mAllowUserShareScreen;
    /**
     * An Integer whose values the code does not restrict; it is read back through
     * invokeCloudRecord() rather than a get-prefixed getter.
     */
    private Integer mInvokeCloudRecord;

    public Boolean isAllMute() {
        return mAllMute;
    }

    /**
     * Takes a Boolean, so this is the only setter in the class that can put a field back to null.
     */
    public void setAllMute(Boolean allMute) {
        mAllMute = allMute;
    }

    public Boolean isAllowUserOpenMicrophone() {
        return mAllowUserOpenMicrophone;
    }

    /**
     * Takes a primitive boolean, so once this is called the field can no longer become null; the
     * same holds for the other three allow setters.
     */
    public void setAllowUserOpenMicrophone(boolean allow) {
        mAllowUserOpenMicrophone = allow;
    }

    public Boolean isAllowUserOpenCamera() {
        return mAllowUserOpenCamera;
    }

    public void setAllowUserOpenCamera(boolean allow) {
        mAllowUserOpenCamera = allow;
    }

    public Boolean isAllowUserChangeName() {
        return mAllowUserChangeName;
    }

    public void setAllowUserChangeName(boolean allow) {
        mAllowUserChangeName = allow;
    }

    public Boolean isAllowUserShareScreen() {
        return mAllowUserShareScreen;
    }

    public void setAllowUserShareScreen(boolean allow) {
        mAllowUserShareScreen = allow;
    }

    public Integer invokeCloudRecord() {
        return mInvokeCloudRecord;
    }

    public void setInvokeCloudRecord(Integer mInvokeCloudRecord) {
        this.mInvokeCloudRecord = mInvokeCloudRecord;
    }

    @Override
    public String toString() {
        return "KLRTCRoomSettings{" +
                "mAllMute=" + mAllMute +
                ", mAllowUserOpenMicrophone=" + mAllowUserOpenMicrophone +
                ", mAllowUserOpenCamera=" + mAllowUserOpenCamera +
                ", mAllowUserChangeName=" + mAllowUserChangeName +
                ", mAllowUserShareScreen=" + mAllowUserShareScreen +
                ", mInvokeCloudRecord=" + mInvokeCloudRecord +
                '}';
    }
}
