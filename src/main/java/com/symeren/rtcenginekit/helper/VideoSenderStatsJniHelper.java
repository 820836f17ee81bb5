/*
 * Wraps one VideoSenderStats, the element type of the list in KLRTCMediaSenderStatsInfo, and
 * forwards every getter and setter to it without conversion or checks. The no-argument constructor
 * starts from a new entry, and the other constructor uses the caller's entry. getStats returns
 * that same entry, so a filled entry can be put in a list passed to setVideoSenderStatsList.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCMediaSenderStatsInfo;

public class VideoSenderStatsJniHelper {
	private final KLRTCMediaSenderStatsInfo.VideoSenderStats mStats;

	public VideoSenderStatsJniHelper() {
		mStats = new KLRTCMediaSenderStatsInfo.VideoSenderStats();
	}

	public VideoSenderStatsJniHelper(KLRTCMediaSenderStatsInfo.VideoSenderStats stats) {
		mStats = stats;
	}

	public KLRTCMediaSenderStatsInfo.VideoSenderStats getStats() {
		return mStats;
	}

	/**
	 * Loss is stored as a float fraction, while the other numeric fields of this entry are ints.
	 */
	public float getFractionLost() {
		return mStats.getFractionLost();
	}

	public void setFractionLost(float fractionLost) {
		mStats.setFractionLost(fractionLost);
	}

	public int getRttMs() {
		return mStats.getRttMs();
	}

	public void setRttMs(int rttMs) {
		mStats.setRttMs(rttMs);
	}

	public String getCodecName() {
		return mStats.getCodecName();
	}

	public void setCodecName(String codecName) {
		mStats.setCodecName(codecName);
	}

	public int getFrameWidth() {
		return mStats.getFrameWidth();
	}

	public void setFrameWidth(int frameWidth) {
		mStats.setFrameWidth(frameWidth);
	}

	public int getFrameHeight() {
		return mStats.getFrameHeight();
	}

	public void setFrameHeight(int frameHeight) {
		mStats.setFrameHeight(frameHeight);
	}

	/**
	 * getFrames and getFramesEncoded read two separate counters, and each has its own setter.
	 */
	public int getFrames() {
		return mStats.getFrames();
	}

	public void setFrames(int frames) {
		mStats.setFrames(frames);
	}

	public int getFrameRateInput() {
		return mStats.getFrameRateInput();
	}

	public void setFrameRateInput(int frameRateInput) {
		mStats.setFrameRateInput(frameRateInput);
	}

	/**
	 * The sent frame rate is a separate field from the input frame rate, so the two values can
	 * differ.
	 */
	public int getFrameRateSent() {
		return mStats.getFrameRateSent();
	}

	public void setFrameRateSent(int frameRateSent) {
		mStats.setFrameRateSent(frameRateSent);
	}

	public int getBitrateBps() {
		return mStats.getBitrateBps();
	}

	public void setBitrateBps(int bitrateBps) {
		mStats.setBitrateBps(bitrateBps);
	}

	public int getFramesEncoded() {
		return mStats.getFramesEncoded();
	}

	public void setFramesEncoded(int framesEncoded) {
		mStats.setFramesEncoded(framesEncoded);
	}

	/**
	 * The rid is passed through as given; unlike the string getters in UserInfoJniHelper, a null
	 * is not replaced.
	 */
	public String getRid() {
		return mStats.getRid();
	}

	public void setRid(String rid) {
		mStats.setRid(rid);
	}
}
