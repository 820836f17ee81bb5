/*
 * Per-frame video hook; the default preprocess returns its input frame unchanged.
 */
package com.symeren.rtcenginekit.api;

import org.webrtc.VideoFrame;

/**
 * 视频前处理接口.
 */
public interface KLRTCFramePreprocessor {
    default VideoFrame preprocess(VideoFrame videoFrame) {
        return videoFrame;
    }
}
