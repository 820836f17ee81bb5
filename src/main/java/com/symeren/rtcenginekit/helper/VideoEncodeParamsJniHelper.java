/*
 * Read-only view of a caller-supplied KLRTCVideoEncodeParams that exposes only its resolution and
 * frame rate, both as ints.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCVideoEncodeParams;

public class VideoEncodeParamsJniHelper {
	private final KLRTCVideoEncodeParams mParams;

	public VideoEncodeParamsJniHelper(KLRTCVideoEncodeParams params) {
		mParams = params;
	}

	public int getResolution() {
		return mParams.getResolution();
	}

	public int getFPS() {
		return mParams.getFPS();
	}
}
