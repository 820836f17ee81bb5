/*
 * Adapts a KLRTCEngine.MediaSenderStatsCallback so that sender statistics passed to
 * onMediaSenderStats reach it unchanged.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCEngine;
import com.symeren.rtcenginekit.api.KLRTCMediaSenderStatsInfo;

public class MediaSenderStatsCallbackJniHelper {
	private final KLRTCEngine.MediaSenderStatsCallback mCallback;

	public MediaSenderStatsCallbackJniHelper(KLRTCEngine.MediaSenderStatsCallback callback) {
		mCallback = callback;
	}

	/**
	 * The callback is called without a null check, so the constructor must be given a non-null
	 * callback.
	 */
	public void onMediaSenderStats(KLRTCMediaSenderStatsInfo mediaSenderStatsInfo) {
		mCallback.onMediaSenderStats(mediaSenderStatsInfo);
	}
}
