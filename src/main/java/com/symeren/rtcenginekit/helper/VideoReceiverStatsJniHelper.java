/*
 * Wraps one VideoReceiverStats, the element type of the list in KLRTCMediaReceiverStatsInfo, and
 * forwards every getter and setter to it without conversion or checks. The no-argument constructor
 * starts from a new entry to be filled through the setters, and the other constructor uses an
 * existing entry. getStats returns that same entry, so the filled entry can be put in a list
 * passed to setVideoReceiverStatsList.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCMediaReceiverStatsInfo;

public class VideoReceiverStatsJniHelper {
	private final KLRTCMediaReceiverStatsInfo.VideoReceiverStats mStats;

	public VideoReceiverStatsJniHelper() {
		mStats = new KLRTCMediaReceiverStatsInfo.VideoReceiverStats();
	}

	public VideoReceiverStatsJniHelper(KLRTCMediaReceiverStatsInfo.VideoReceiverStats stats) {
		mStats = stats;
	}

	public KLRTCMediaReceiverStatsInfo.VideoReceiverStats getStats() {
		return mStats;
	}

	public String getPeerId() {
		return mStats.getPeerId();
	}

	public void setPeerId(String peerId) {
		mStats.setPeerId(peerId);
	}

	/**
	 * The byte count is a long, while the bitrate and frame fields below are ints, matching the
	 * setters of the wrapped entry.
	 */
	public long getBytesReceived() {
		return mStats.getBytesReceived();
	}

	public void setBytesReceived(long bytesReceived) {
		mStats.setBytesReceived(bytesReceived);
	}

	public int getAverageBitrateBps() {
		return mStats.getAverageBitrateBps();
	}

	public void setAverageBitrateBps(int averageBitrateBps) {
		mStats.setAverageBitrateBps(averageBitrateBps);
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

	public int getFrameRateReceived() {
		return mStats.getFrameRateReceived();
	}

	public void setFrameRateReceived(int frameRateReceived) {
		mStats.setFrameRateReceived(frameRateReceived);
	}

	/**
	 * The decoded frame rate is a separate field from the received frame rate, so the two values
	 * can differ.
	 */
	public int getFrameRateDecoded() {
		return mStats.getFrameRateDecoded();
	}

	public void setFrameRateDecoded(int frameRateDecoded) {
		mStats.setFrameRateDecoded(frameRateDecoded);
	}
}
