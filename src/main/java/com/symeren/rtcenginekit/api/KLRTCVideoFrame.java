package com.symeren.rtcenginekit.api;

/**
 * Common view of a video frame. toI420 and toRGB24 return narrower frame types, and copy returns
 * the general type.
 */
public interface KLRTCVideoFrame {
    /**
     * 获取图像旋转角度
     *
     * @return
     */
    int getRotation();

    /**
     * 获取图像宽
     *
     * @return
     */
    int getWidth();

    /**
     * 获取图像高
     *
     * @return
     */
    int getHeight();

    /**
     * 获取视频帧类型
     *
     * @return
     */
    int frameType();

    /**
     * 获取时间戳
     *
     * @return
     */
    long getTimestampMs();

    /**
     * 转换为I420格式视频帧
     * @return
     */
    KLRTCI420VideoFrame toI420();

    /**
     * 转换为RGB24格式视频帧
     * @return
     */
    KLRTCRGB24VideoFrame toRGB24();

    /**
     * 复制视频帧
     * @return
     */
    KLRTCVideoFrame copy();

    /**
     * 销毁视频帧
     */
    void dispose();
}
