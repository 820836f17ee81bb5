// Stand-in for the RGB24 buffer (buffer type 6) of the modified WebRTC build the RTC kit uses:
// packed R, G, B bytes in a Java direct ByteBuffer, converted to I420 in Java (BT.601, limited
// range, chroma averaged over each 2x2 block).
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class JavaRGB24Buffer implements VideoFrame.RGB24Buffer {

    private final int mWidth;
    private final int mHeight;
    private final ByteBuffer mData;
    private final int mStride;
    private final AtomicInteger mRefCount = new AtomicInteger(1);

    private JavaRGB24Buffer(int width, int height, ByteBuffer data, int stride) {
        mWidth = width;
        mHeight = height;
        mData = data;
        mStride = stride;
    }

    /** A new buffer with tightly packed rows, holding one reference. */
    public static JavaRGB24Buffer allocate(int width, int height) {
        return new JavaRGB24Buffer(width, height, ByteBuffer.allocateDirect(width * height * 3), width * 3);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getBufferType() {
        return VideoFrame.BUFFER_TYPE_RGB24;
    }

    @Override
    public ByteBuffer getData() {
        return mData.slice();
    }

    @Override
    public int getStride() {
        return mStride;
    }

    @Override
    public VideoFrame.RGB24Buffer toRGB24() {
        retain();
        return this;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        JavaI420Buffer i420 = JavaI420Buffer.allocate(mWidth, mHeight);
        ByteBuffer y = i420.getDataY();
        ByteBuffer u = i420.getDataU();
        ByteBuffer v = i420.getDataV();
        for (int row = 0; row < mHeight; row++) {
            for (int col = 0; col < mWidth; col++) {
                int pos = row * mStride + col * 3;
                int r = mData.get(pos) & 0xff;
                int g = mData.get(pos + 1) & 0xff;
                int b = mData.get(pos + 2) & 0xff;
                y.put(row * i420.getStrideY() + col, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
            }
        }
        for (int row = 0; row < mHeight; row += 2) {
            for (int col = 0; col < mWidth; col += 2) {
                int r = 0;
                int g = 0;
                int b = 0;
                int n = 0;
                for (int dy = 0; dy < 2 && row + dy < mHeight; dy++) {
                    for (int dx = 0; dx < 2 && col + dx < mWidth; dx++) {
                        int pos = (row + dy) * mStride + (col + dx) * 3;
                        r += mData.get(pos) & 0xff;
                        g += mData.get(pos + 1) & 0xff;
                        b += mData.get(pos + 2) & 0xff;
                        n++;
                    }
                }
                r /= n;
                g /= n;
                b /= n;
                u.put((row / 2) * i420.getStrideU() + col / 2, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                v.put((row / 2) * i420.getStrideV() + col / 2, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
            }
        }
        return i420;
    }

    @Override
    public void retain() {
        mRefCount.incrementAndGet();
    }

    @Override
    public void release() {
        // Unlike WebRTC's buffers, which run their release step and free the data when the count
        // reaches zero, this stub only counts down: nothing is freed at zero, so the direct
        // ByteBuffer is left to the garbage collector. Only a count below zero throws.
        if (mRefCount.decrementAndGet() < 0) {
            throw new IllegalStateException("release() called on a buffer that was already freed");
        }
    }
}
