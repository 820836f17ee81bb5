/*
 * Immutable pair of a user id and a volume, both final and set once in the constructor, with no
 * range check on the volume and no null check on the id.
 */
package com.symeren.rtcenginekit.api;

/**
 * 音量信息.
 */
public class KLRTCAudioVolumeInfo {
    private final String mUserId;
    private final int mVolume;

    public KLRTCAudioVolumeInfo(String userId, int volume) {
        mUserId = userId;
        mVolume = volume;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getVolume() {
        return mVolume;
    }

    @Override
    public String toString() {
        return "KLRTCAudioVolumeInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mVolume=" + mVolume +
                '}';
    }
}
