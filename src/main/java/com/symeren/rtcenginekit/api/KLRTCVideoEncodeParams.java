/*
 * Bundles a resolution code and a frame rate for video encoding. Both come in through the only
 * constructor, and setters can replace them later.
 */
package com.symeren.rtcenginekit.api;

public class KLRTCVideoEncodeParams {

    /**
     * Type of : {@link KLRTCVideoResolution}
     */
    private int mResolution;
    /**
     * Frames per second as a whole number; any int, including 0 or a negative value, is stored as
     * given.
     */
    private int mFPS;

    public KLRTCVideoEncodeParams(int resolution, int FPS) {
        mResolution = resolution;
        mFPS = FPS;
    }

    public int getResolution() {
        return mResolution;
    }

    public void setResolution(int resolution) {
        mResolution = resolution;
    }

    public int getFPS() {
        return mFPS;
    }

    public void setFPS(int FPS) {
        mFPS = FPS;
    }

    @Override
    public String toString() {
        return "KLRTCVideoEncoderParams{" +
                "mResolution=" + mResolution +
                ", mFPS=" + mFPS +
                '}';
    }
}
