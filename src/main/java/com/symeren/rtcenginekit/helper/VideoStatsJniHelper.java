/*
 * Builds a KLRTCVideoStats once from the frame width, height, frame rate and bitrate given to the
 * constructor. Frame rate and bitrate are floats. The wrapper has no setters, and getVideoStats
 * returns the instance built here.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCVideoStats;

public class VideoStatsJniHelper {
	private final KLRTCVideoStats mVideoStats;

	public VideoStatsJniHelper(int width, int height, float fps, float bitrate) {
		mVideoStats = new KLRTCVideoStats();
		mVideoStats.setFrameWidth(width);
		mVideoStats.setFrameHeight(height);
		mVideoStats.setFPS(fps);
		mVideoStats.setBitrate(bitrate);
	}

	public KLRTCVideoStats getVideoStats() {
		return mVideoStats;
	}
}
