package com.symeren.rtcenginekit.api;

/**
 * renderFrame takes the general frame type, so a frame of any format can be passed in.
 */
public interface KLRTCVideoView {
    /**
     * 设置画面镜像
     * @param mirror
     */
    void setMirror(boolean mirror);

    /**
     * @Type Outside
     *
     * @Description 可选项
     * 设置视图置顶
     * 在使用 SurfaceView 时，如果需要将其置于其他视图（如：Button）前，需要调用此方法。
     *
     * @Param [isMediaOverlay] - 是否置顶。
     *
     */
    void setZOrderMediaOverlay(boolean isMediaOverlay);

    /**
     * 播放视频帧
     * @param frame
     */
    void renderFrame(KLRTCVideoFrame frame);

    /**
     * 清空画面图像
     */
    void clearImage();

    /**
     * 销毁资源
     */
    void release();
}
