/*
 * Wraps a WebRTC VideoFrame as an I420 frame for the engine API, holding a frame reference and an
 * I420 buffer reference that dispose releases. The constructor converts any source buffer with
 * toI420. For a non-I420 source it swaps in a new frame built on the converted buffer, so later
 * calls read I420 planes. Plane and stride getters read mBuffer, while timestamp, rotation, NV21
 * and RGB24 conversion go through mVideoFrame. Each object, including every copy and every
 * conversion result, holds its own references and needs its own dispose call.
 */
package com.symeren.rtcenginekit.video;

import com.symeren.rtcenginekit.api.KLRTCI420VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCRGB24VideoFrame;
import com.symeren.rtcenginekit.api.KLRTCVideoFrame;
import com.symeren.rtcenginekit.base.TimeUtil;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

public class I420VideoFrame implements KLRTCI420VideoFrame {

    /**
     * Either the caller's frame, which has been retained, or a frame created here around mBuffer;
     * dispose sets it to null.
     */
    private VideoFrame mVideoFrame;
    private VideoFrame.I420Buffer mBuffer;

    public I420VideoFrame(VideoFrame frame) {
        // Retaining first lets every exit path release exactly once, so on the null-buffer throw
        // and on the rewrap path the caller's reference count ends where it started, e.g. 1 → 2 →
        // 1.
        frame.retain();
        mVideoFrame = frame;

        mBuffer = mVideoFrame.getBuffer().toI420();
        if (mBuffer == null) {
            final int bufferType = mVideoFrame.getBuffer().getBufferType();
            // The retain is undone before throwing, so a failed construction leaves the caller's
            // frame untouched.
            frame.release();
            throw new NullPointerException("toI420() returns null, bufferType: " + bufferType);
        }
        // Buffer type 1 is I420; any other source is rewrapped around the converted buffer
        if (mVideoFrame.getBuffer().getBufferType() != 1) {
            // The new frame takes one reference to the converted buffer and mBuffer keeps another,
            // and the caller's frame is then released. For a type 1 source, the original frame is
            // kept, and mBuffer is likewise a separate reference to release.
            mBuffer.retain();
            mVideoFrame = new VideoFrame(mBuffer, frame.getRotation(), frame.getTimestampNs());
            frame.release();
        }
    }

    public VideoFrame getVideoFrame() {
        return mVideoFrame;
    }

    @Override
    public int frameType() {
        return 1;
    }

    @Override
    public KLRTCI420VideoFrame toI420() {
        return this;
    }

    @Override
    public KLRTCVideoFrame copy() {
        // Wraps the same underlying frame again, and the new object takes its own references, so
        // the original and the copy must be disposed separately.
        return new I420VideoFrame(mVideoFrame);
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
        // Integer division drops any sub-millisecond part.
        return mVideoFrame.getTimestampNs() / TimeUtil.NUM_NANOSECS_PER_MILLISEC;
    }

    @Override
    public int getRotation() {
        return mVideoFrame.getRotation();
    }

    @Override
    public int getWidth() {
        return mBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return mBuffer.getHeight();
    }

    @Override
    public KLRTCRGB24VideoFrame toRGB24() {
        final VideoFrame.RGB24Buffer rgb24Buffer = mVideoFrame.getBuffer().toRGB24();
        // A buffer that cannot convert yields null here rather than an exception, unlike the
        // constructors.
        if (rgb24Buffer == null) {
            return null;
        } else {
            final VideoFrame frame = new VideoFrame(rgb24Buffer, mVideoFrame.getRotation(), mVideoFrame.getTimestampNs());
            final RGB24VideoFrame rgb24VideoFrame = new RGB24VideoFrame(frame);
            // The local frame is released after RGB24VideoFrame has retained it, so the returned
            // object keeps the only reference taken in this method.
            frame.release();
            return rgb24VideoFrame;
        }
    }

    @Override
    public ByteBuffer getDataY() {
        return mBuffer.getDataY();
    }

    @Override
    public ByteBuffer getDataU() {
        return mBuffer.getDataU();
    }

    @Override
    public ByteBuffer getDataV() {
        return mBuffer.getDataV();
    }

    @Override
    public int getStrideY() {
        return mBuffer.getStrideY();
    }

    @Override
    public int getStrideU() {
        return mBuffer.getStrideU();
    }

    @Override
    public int getStrideV() {
        return mBuffer.getStrideV();
    }

    @Override
    public NV21FrameBuffer toNV21() {
        // The conversion runs natively on the whole frame, and disposing the result hands its
        // ByteBuffer to nativeDisposeNV21Buffer.
        return nativeToNV21(mVideoFrame);
    }

    /**
     * Builds the NV21 holder around an existing buffer and its two strides; nothing is copied
     * here.
     */
    public static NV21FrameBuffer newNV21FrameBuffer(final ByteBuffer nv21Buffer, final int strideY, final int strideUV) {
        return new NV21FrameBufferImpl(nv21Buffer, strideY, strideUV);
    }

    private static native NV21FrameBuffer nativeToNV21(final VideoFrame videoFrame);

    private static native void nativeDisposeNV21Buffer(final ByteBuffer nv21Buffer);

    /**
     * Carries an NV21 buffer with one stride for Y and one for UV, freed through native code on
     * dispose.
     */
    static class NV21FrameBufferImpl implements NV21FrameBuffer {

        private ByteBuffer mBuffer;
        private final int mStrideY;
        private final int mStrideUV;

        public NV21FrameBufferImpl(final ByteBuffer buffer, final int strideY, final int strideUV) {
            mBuffer = buffer;
            mStrideY = strideY;
            mStrideUV = strideUV;
        }

        @Override
        public ByteBuffer getBuffer() {
            return mBuffer;
        }

        @Override
        public int getStrideY() {
            return mStrideY;
        }

        @Override
        public int getStrideUV() {
            return mStrideUV;
        }

        @Override
        public void dispose() {
            // After the first dispose the buffer is null, so getBuffer returns null and a second
            // dispose skips the native call.
            if (mBuffer != null) {
                nativeDisposeNV21Buffer(mBuffer);
                mBuffer = null;
            }
        }
    }
}
