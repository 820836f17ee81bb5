/*
 * Counterpart of I420VideoFrame for RGB24 data. The constructor converts the source with toRGB24,
 * keeps the caller's frame when it already holds RGB24, and otherwise builds a new frame on the
 * converted buffer. dispose releases both the frame and buffer references. Unlike I420VideoFrame,
 * the metadata getters return 0 once disposed.
 */
package com.symeren.rtcenginekit.video;

import com.symeren.rtcenginekit.api.KLRTCI420VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCRGB24VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCVideoFrame;
import com.symeren.rtcenginekit.base.TimeUtil;

import org.webrtc.VideoFrame;

public class RGB24VideoFrame implements KLRTCRGB24VideoFrame {

    private VideoFrame mVideoFrame;
    private VideoFrame.RGB24Buffer mBuffer;

    public RGB24VideoFrame(VideoFrame videoFrame) {
        // Retained before conversion, so the throw path and the rewrap path each release it once
        // and leave the caller's count as it was.
        videoFrame.retain();
        mVideoFrame = videoFrame;
        mBuffer = videoFrame.getBuffer().toRGB24();
        if (mBuffer == null) {
            final int bufferType = mVideoFrame.getBuffer().getBufferType();
            videoFrame.release();
            throw new NullPointerException("toRGB24() returns null, bufferType: " + bufferType);
        }
        // Buffer type 6 is RGB24; any other source is rewrapped around the converted buffer
        if (mVideoFrame.getBuffer().getBufferType() != 6) {
            mVideoFrame = new VideoFrame(mBuffer, videoFrame.getRotation(), videoFrame.getTimestampNs());
            // The new frame takes one reference to the converted buffer and mBuffer holds a second
            // one; dispose releases both.
            mBuffer.retain();
            videoFrame.release();
        }
    }

    @Override
    public int frameType() {
        return 2;
    }

    @Override
    public KLRTCRGB24VideoFrame toRGB24() {
        return this;
    }

    @Override
    public KLRTCI420VideoFrame toI420() {
        // Converts on each call, and the intermediate frame is released after I420VideoFrame
        // retains it, so the result owns its references and needs its own dispose.
        final VideoFrame.I420Buffer i420Buffer = mVideoFrame.getBuffer().toI420();
        if (i420Buffer == null) {
            return null;
        } else {
            final VideoFrame videoFrame = new VideoFrame(i420Buffer, mVideoFrame.getRotation(), mVideoFrame.getTimestampNs());
            final I420VideoFrame i420VideoFrame = new I420VideoFrame(videoFrame);
            videoFrame.release();
            return i420VideoFrame;
        }
    }

    @Override
    public KLRTCVideoFrame copy() {
        // Builds another wrapper on the same frame with fresh references; each must be disposed
        // separately.
        return new RGB24VideoFrame(mVideoFrame);
    }

    @Override
    public void dispose() {
        if (mVideoFrame != null) {
            mVideoFrame.release();
            mVideoFrame = null;
        }
        if (mBuffer != null) {
            mBuffer.release();
            mBuffer = null;
        }
    }

    @Override
    public long getTimestampMs() {
        if (mVideoFrame == null) {
            return 0L;
        }
        return mVideoFrame.getTimestampNs() / TimeUtil.NUM_NANOSECS_PER_MILLISEC;
    }

    @Override
    public int getRotation() {
        if (mVideoFrame == null) {
            return 0;
        }
        return mVideoFrame.getRotation();
    }

    @Override
    public int getWidth() {
        if (mBuffer == null) {
            return 0;
        }
        return mBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        if (mBuffer == null) {
            return 0;
        }
        return mBuffer.getHeight();
    }

    public VideoFrame getVideoFrame() {
        // Returns null after dispose.
        return mVideoFrame == null ? null : mVideoFrame;
    }
}
