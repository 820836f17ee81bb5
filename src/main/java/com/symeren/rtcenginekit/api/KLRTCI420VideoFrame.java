package com.symeren.rtcenginekit.api;

import java.nio.ByteBuffer;

/**
 * Returned by toI420: the Y, U and V planes with their strides, and a conversion to NV21.
 */
public interface KLRTCI420VideoFrame extends KLRTCVideoFrame {

    ByteBuffer getDataY();

    ByteBuffer getDataU();

    ByteBuffer getDataV();

    int getStrideY();

    int getStrideU();

    int getStrideV();

    /**
     * 转换为NV21格式数据，使用完后需调用 {@link NV21FrameBuffer#dispose()}
     */
    NV21FrameBuffer toNV21();

    /**
     * NV21 data: the Y plane followed by interleaved V and U samples.
     */
    interface NV21FrameBuffer {

        ByteBuffer getBuffer();

        int getStrideY();

        int getStrideUV();

        void dispose();
    }
}
