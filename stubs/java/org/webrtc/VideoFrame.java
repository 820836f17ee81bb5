// Stand-in for org.webrtc.VideoFrame of the modified WebRTC build the RTC kit is written against
// (it adds RGB24Buffer, Buffer.toRGB24 and buffer type 6). Written from the kit's calls.
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A video frame: a reference-counted pixel buffer with its rotation and capture time.
 */
public class VideoFrame {

    /** Buffer type of an {@link I420Buffer}. */
    public static final int BUFFER_TYPE_I420 = 1;
    /** Buffer type of an {@link RGB24Buffer}. */
    public static final int BUFFER_TYPE_RGB24 = 6;

    /**
     * Pixel data shared by reference count: retain() adds a reference, release() drops one and
     * frees the data with the last one.
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        int getBufferType();

        /** This buffer as I420: the same buffer retained, or a new converted one. */
        I420Buffer toI420();

        /** This buffer as RGB24: the same buffer retained, or a new converted one. */
        RGB24Buffer toRGB24();

        void retain();

        void release();
    }

    /** Planar YUV 4:2:0: a full-size Y plane and half-size U and V planes. */
    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    /** Packed RGB, three bytes per pixel in the order R, G, B. */
    public interface RGB24Buffer extends Buffer {
        ByteBuffer getData();

        int getStride();
    }

    private final Buffer mBuffer;
    private final int mRotation;
    private final long mTimestampNs;

    /**
     * Takes over the caller's reference to the buffer. The rotation is 0, 90, 180 or 270.
     */
    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        mBuffer = buffer;
        mRotation = rotation;
        mTimestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return mBuffer;
    }

    public int getRotation() {
        return mRotation;
    }

    public long getTimestampNs() {
        return mTimestampNs;
    }

    /** Width after the rotation is applied. */
    public int getRotatedWidth() {
        return mRotation % 180 == 0 ? mBuffer.getWidth() : mBuffer.getHeight();
    }

    /** Height after the rotation is applied. */
    public int getRotatedHeight() {
        return mRotation % 180 == 0 ? mBuffer.getHeight() : mBuffer.getWidth();
    }

    public void retain() {
        mBuffer.retain();
    }

    public void release() {
        mBuffer.release();
    }
}
