/*
 * Wraps one KLRTCMediaSenderStatsInfo and forwards its timestamp and video sender list accessors
 * to it. The no-argument constructor starts from a new info object, and the other constructor uses
 * the caller's object. getStatsInfo returns that same instance, including every change made
 * through the setters.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCMediaSenderStatsInfo;

import java.util.List;

public class MediaSenderStatsInfoJniHelper {
	private final KLRTCMediaSenderStatsInfo mStatsInfo;

	public MediaSenderStatsInfoJniHelper() {
		mStatsInfo = new KLRTCMediaSenderStatsInfo();
	}

	public MediaSenderStatsInfoJniHelper(KLRTCMediaSenderStatsInfo statsInfo) {
		mStatsInfo = statsInfo;
	}

	public KLRTCMediaSenderStatsInfo getStatsInfo() {
		return mStatsInfo;
	}

	public long getTimeMs() {
		return mStatsInfo.getTimeMs();
	}

	public void setTimeMs(long timeMs) {
		mStatsInfo.setTimeMs(timeMs);
	}

	public List<KLRTCMediaSenderStatsInfo.VideoSenderStats> getVideoSenderStatsList() {
		return mStatsInfo.getVideoSenderStatsList();
	}

	public void setVideoSenderStatsList(List<KLRTCMediaSenderStatsInfo.VideoSenderStats> videoSenderStatsList) {
		mStatsInfo.setVideoSenderStatsList(videoSenderStatsList);
	}
}
