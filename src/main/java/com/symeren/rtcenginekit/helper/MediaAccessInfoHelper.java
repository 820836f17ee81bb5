/*
 * Holds one KLRTCUserMediaAccessInfo, either wrapped from the caller or built from a user id and
 * media type, and reads and writes its user id and media type through it.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCUserMediaAccessInfo;

public class MediaAccessInfoHelper {
    private final KLRTCUserMediaAccessInfo mMediaAccessInfo;

    /**
     * Maps null to the empty string. Only getUserId uses it, so that getter never returns null.
     */
    private static String emptyIfNull(final String s) {
        return s == null ? "" : s;
    }

    /**
     * Wraps the given object without copying, so the setters here change the caller's object too.
     */
    public MediaAccessInfoHelper(KLRTCUserMediaAccessInfo mediaAccessInfo) {
        mMediaAccessInfo = mediaAccessInfo;
    }

    public MediaAccessInfoHelper(String userId, int mediaType) {
        mMediaAccessInfo = new KLRTCUserMediaAccessInfo();
        mMediaAccessInfo.setUserId(userId);
        mMediaAccessInfo.setMediaType(mediaType);
    }

    public KLRTCUserMediaAccessInfo getMediaAccessInfo() {
        return mMediaAccessInfo;
    }

    public String getUserId() {
        // For example, after setUserId(null) this returns "" rather than null.
        return emptyIfNull(mMediaAccessInfo.getUserId());
    }

    public void setUserId(String userId) {
        mMediaAccessInfo.setUserId(userId);
    }

    public int getMediaType() {
        // Reads the value through mediaType() rather than a get-style accessor and returns it
        // without mapping.
        return mMediaAccessInfo.mediaType();
    }

    public void setMediaType(int mediaType) {
        mMediaAccessInfo.setMediaType(mediaType);
    }
}
