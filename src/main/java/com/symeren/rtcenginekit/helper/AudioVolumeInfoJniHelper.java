/*
 * Builds one KLRTCAudioVolumeInfo from a user id and volume in the constructor. Every call to
 * getAudioVolumeInfo then returns that same object.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCAudioVolumeInfo;

public class AudioVolumeInfoJniHelper {
    private final KLRTCAudioVolumeInfo mAudioVolumeInfo;

    public AudioVolumeInfoJniHelper(String userId, int volume) {
        mAudioVolumeInfo = new KLRTCAudioVolumeInfo(userId, volume);
    }

    public KLRTCAudioVolumeInfo getAudioVolumeInfo() {
        return mAudioVolumeInfo;
    }
}
