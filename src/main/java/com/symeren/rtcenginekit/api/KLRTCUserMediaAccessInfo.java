/*
 * Pairs a user id with an int media type, each set and read with no checks. The type is read
 * through mediaType() rather than getMediaType(), and toString prints both fields.
 */
package com.symeren.rtcenginekit.api;

public class KLRTCUserMediaAccessInfo {

    private String mUserId;

    /**
     * Media type
     */
    private int mMediaType;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int mediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public String toString() {
        return "KLRTCUserMediaAccessInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mMediaType=" + mMediaType +
                '}';
    }
}
