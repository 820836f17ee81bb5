/*
 * Holds one reading of received video: the frame size as ints, and the frame rate and bitrate as
 * floats. Each field is set and read with no checks, so unset fields read 0. toString prints all
 * four values.
 */
package com.symeren.rtcenginekit.api;

public class KLRTCVideoStats {

    /**
     * The width of received video frame.
     */
    private int mFrameWidth;

    /**
     * The height of received video frame.
     */
    private int mFrameHeight;

    /**
     * The frame-rate of video frame.
     */
    private float mFPS;

    /**
     * Received video average bitrate.
     */
    private float mBitrate;

    public int getFrameWidth() {
        return mFrameWidth;
    }

    public void setFrameWidth(int mFrameWidth) {
        this.mFrameWidth = mFrameWidth;
    }

    public int getFrameHeight() {
        return mFrameHeight;
    }

    public void setFrameHeight(int mFrameHeight) {
        this.mFrameHeight = mFrameHeight;
    }

    public float getFPS() {
        return mFPS;
    }

    /**
     * Takes a float, so a fractional rate such as 29.97 is kept rather than rounded.
     */
    public void setFPS(float mFPS) {
        this.mFPS = mFPS;
    }

    public float getBitrate() {
        return mBitrate;
    }

    public void setBitrate(float mBitrate) {
        this.mBitrate = mBitrate;
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, so a rate of 30 shows as mFPS=30.0.
        return "KLRTCVideoStats{" +
                "mFrameWidth=" + mFrameWidth +
                ", mFrameHeight=" + mFrameHeight +
                ", mFPS=" + mFPS +
                ", mBitrate=" + mBitrate +
                '}';
    }
}
