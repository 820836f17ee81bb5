/*
 * Wraps one KLRTCMediaReceiverStatsInfo and forwards its timestamp and video receiver list
 * accessors to it. The no-argument constructor creates a new info object to be filled through the
 * setters, and the other constructor uses one the caller supplies. getStatsInfo returns that same
 * object, so it reflects every change made through this wrapper.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCMediaReceiverStatsInfo;

import java.util.List;

public class MediaReceiverStatsInfoJniHelper {
	private final KLRTCMediaReceiverStatsInfo mStatsInfo;

	public MediaReceiverStatsInfoJniHelper() {
		mStatsInfo = new KLRTCMediaReceiverStatsInfo();
	}

	public MediaReceiverStatsInfoJniHelper(KLRTCMediaReceiverStatsInfo statsInfo) {
		mStatsInfo = statsInfo;
	}

	public KLRTCMediaReceiverStatsInfo getStatsInfo() {
		return mStatsInfo;
	}

	public long getTimeMs() {
		return mStatsInfo.getTimeMs();
	}

	public void setTimeMs(long timeMs) {
		mStatsInfo.setTimeMs(timeMs);
	}

	public List<KLRTCMediaReceiverStatsInfo.VideoReceiverStats> getVideoReceiverStatsList() {
		return mStatsInfo.getVideoReceiverStatsList();
	}

	public void setVideoReceiverStatsList(List<KLRTCMediaReceiverStatsInfo.VideoReceiverStats> videoReceiverStatsList) {
		mStatsInfo.setVideoReceiverStatsList(videoReceiverStatsList);
	}
}
