/*
 * Holds one device's type, unique id and name. The constructor sets all three, each field has its
 * own getter and setter with no checks, and toString prints all three in one line for logging.
 */
package com.symeren.rtcenginekit.api;

/**
 * A user's device, as reported by {@link KLRTCEngineCallback#onUserDeviceChanged}. The type is a
 * {@link KLRTCDeviceType} value.
 */
public class KLRTCDeviceInfo {

    private int mType;
    private String mUniqueId;
    private String mName;

    public KLRTCDeviceInfo(int type, String uniqueId, String name) {
        mType = type;
        mUniqueId = uniqueId;
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        // A field that was given null prints as the text null inside its quotes.
        return "KLRTCDeviceInfo{" +
                "mType=" + mType +
                ", mUniqueId='" + mUniqueId + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
