// Stand-in for the Meizu push SDK's RegisterStatus, written from the app's calls: the outcome of
// a registration and the push id it gave.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {

    private final String mCode;
    private final String mPushId;

    public RegisterStatus(String code, String pushId) {
        mCode = code;
        mPushId = pushId;
    }

    public String getCode() {
        return mCode;
    }

    public String getPushId() {
        return mPushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + mCode + ", pushId=" + mPushId + "}";
    }
}
