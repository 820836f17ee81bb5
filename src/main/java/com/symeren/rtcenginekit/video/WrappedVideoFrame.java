/*
 * Holds any WebRTC VideoFrame without converting it, reading metadata from the frame and its
 * buffer and producing I420 or RGB24 wrappers only on request. The constructor retains the frame
 * and dispose releases it once. Every toI420, toRGB24 or copy result is a separate object with its
 * own references that the caller must dispose.
 */
package com.symeren.rtcenginekit.video;

import com.symeren.rtcenginekit.api.KLRTCI420VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCRGB24VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCVideoFrame;
import com.symeren.rtcenginekit.base.TimeUtil;

import org.webrtc.VideoFrame;

public class WrappedVideoFrame implements KLRTCVideoFrame {

    private VideoFrame mVideoFrame;

    public WrappedVideoFrame(VideoFrame frame) {
        frame.retain();
        mVideoFrame = frame;
    }

    public VideoFrame getVideoFrame() {
        return mVideoFrame;
    }

    @Override
    public int frameType() {
        // Returns 0, while the I420 and RGB24 wrappers return 1 and 2.
        return 0;
    }

    @Override
    public KLRTCVideoFrame copy() {
        return new WrappedVideoFrame(mVideoFrame);
    }

    @Override
    public void dispose() {
        if (mVideoFrame != null) {
            mVideoFrame.release();
            mVideoFrame = null;
        }
    }

    @Override
    public int getRotation() {
        return mVideoFrame.getRotation();
    }

    @Override
    public long getTimestampMs() {
        return mVideoFrame.getTimestampNs() / TimeUtil.NUM_NANOSECS_PER_MILLISEC;
    }

    @Override
    public int getWidth() {
        return mVideoFrame.getBuffer().getWidth();
    }

    @Override
    public int getHeight() {
        return mVideoFrame.getBuffer().getHeight();
    }

    @Override
    public KLRTCI420VideoFrame toI420() {
        // A new conversion runs on every call, and null is returned when the buffer cannot
        // convert. The intermediate frame is released once I420VideoFrame has retained it.
        final VideoFrame.I420Buffer buffer = mVideoFrame.getBuffer().toI420();
        if (buffer == null) {
            return null;
        } else {
            final VideoFrame videoFrame = new VideoFrame(buffer, mVideoFrame.getRotation(), mVideoFrame.getTimestampNs());
            final I420VideoFrame i420VideoFrame = new I420VideoFrame(videoFrame);
            videoFrame.release();
            return i420VideoFrame;
        }
    }

    @Override
    public KLRTCRGB24VideoFrame toRGB24() {
        // Same ownership pattern as toI420, with RGB24VideoFrame taking the retained reference.
        final VideoFrame.RGB24Buffer buffer = mVideoFrame.getBuffer().toRGB24();
        if (buffer == null) {
            return null;
        } else {
            final VideoFrame videoFrame = new VideoFrame(buffer, mVideoFrame.getRotation(), mVideoFrame.getTimestampNs());
            final RGB24VideoFrame rgb24VideoFrame = new RGB24VideoFrame(videoFrame);
            videoFrame.release();
            return rgb24VideoFrame;
        }
    }
}
