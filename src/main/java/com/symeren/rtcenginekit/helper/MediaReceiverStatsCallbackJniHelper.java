/*
 * Forwards each receiver statistics report to the KLRTCEngine.MediaReceiverStatsCallback given at
 * construction.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCEngine;
import com.symeren.rtcenginekit.api.KLRTCMediaReceiverStatsInfo;

public class MediaReceiverStatsCallbackJniHelper {
    private final KLRTCEngine.MediaReceiverStatsCallback mCallback;

    public MediaReceiverStatsCallbackJniHelper(KLRTCEngine.MediaReceiverStatsCallback callback) {
        mCallback = callback;
    }

    public void onMediaReceiverStats(KLRTCMediaReceiverStatsInfo info) {
        // There is no null check or catch here. A null callback, or an exception the listener
        // throws, propagates to the caller.
        mCallback.onMediaReceiverStats(info);
    }
}
