package com.symeren.rtcenginekit.api;

/**
 * Result of a signalling request, handed to {@link KLRTCEngine.SignalRequestCallback}. An error
 * code of 0 means the request succeeded.
 */
public class KLRTCSignalResponse {

    private int mErrCode;
    private String mMsg;

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "KLRTCSignalResponse{" +
                "mErrCode=" + mErrCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
