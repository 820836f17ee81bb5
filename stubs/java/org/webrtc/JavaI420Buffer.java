// Stand-in for the I420 buffer of the modified WebRTC build the RTC kit uses: pixel data in Java
// direct ByteBuffers, converted to RGB24 in Java (BT.601, limited range).
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class JavaI420Buffer implements VideoFrame.I420Buffer {

    private final int mWidth;
    private final int mHeight;
    private final ByteBuffer mDataY;
    private final ByteBuffer mDataU;
    private final ByteBuffer mDataV;
    private final int mStrideY;
    private final int mStrideU;
    private final int mStrideV;
    private final AtomicInteger mRefCount = new AtomicInteger(1);

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU,
                           ByteBuffer dataV, int strideV) {
        mWidth = width;
        mHeight = height;
        mDataY = dataY;
        mDataU = dataU;
        mDataV = dataV;
        mStrideY = strideY;
        mStrideU = strideU;
        mStrideV = strideV;
    }

    /** A new buffer with tightly packed planes, holding one reference. */
    public static JavaI420Buffer allocate(int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        return new JavaI420Buffer(width, height,
                ByteBuffer.allocateDirect(width * height), width,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth);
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
        return VideoFrame.BUFFER_TYPE_I420;
    }

    @Override
    public ByteBuffer getDataY() {
        return mDataY.slice();
    }

    @Override
    public ByteBuffer getDataU() {
        return mDataU.slice();
    }

    @Override
    public ByteBuffer getDataV() {
        return mDataV.slice();
    }

    @Override
    public int getStrideY() {
        return mStrideY;
    }

    @Override
    public int getStrideU() {
        return mStrideU;
    }

    @Override
    public int getStrideV() {
        return mStrideV;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        retain();
        return this;
    }

    @Override
    public VideoFrame.RGB24Buffer toRGB24() {
        JavaRGB24Buffer rgb = JavaRGB24Buffer.allocate(mWidth, mHeight);
        ByteBuffer out = rgb.getData();
        int stride = rgb.getStride();
        for (int row = 0; row < mHeight; row++) {
            for (int col = 0; col < mWidth; col++) {
                int c = (mDataY.get(row * mStrideY + col) & 0xff) - 16;
                int d = (mDataU.get((row / 2) * mStrideU + col / 2) & 0xff) - 128;
                int e = (mDataV.get((row / 2) * mStrideV + col / 2) & 0xff) - 128;
                int pos = row * stride + col * 3;
                out.put(pos, clamp((298 * c + 409 * e + 128) >> 8));
                out.put(pos + 1, clamp((298 * c - 100 * d - 208 * e + 128) >> 8));
                out.put(pos + 2, clamp((298 * c + 516 * d + 128) >> 8));
            }
        }
        return rgb;
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }

    @Override
    public void retain() {
        mRefCount.incrementAndGet();
    }

    @Override
    public void release() {
        // Dropping the last reference frees nothing here, so the direct buffers wait for garbage
        // collection, whereas WebRTC's buffer runs its release callback to free them.
        if (mRefCount.decrementAndGet() < 0) {
            throw new IllegalStateException("release() called on a buffer that was already freed");
        }
    }
}
