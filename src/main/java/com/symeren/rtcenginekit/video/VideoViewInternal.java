/*
 * Adds engine-side hooks to the public video view: by default, init with a shared EGL context does
 * nothing and onFrame simply renders the frame.
 */
package com.symeren.rtcenginekit.video;

import com.symeren.rtcenginekit.api.KLRTCVideoFrame;
import com.symeren.rtcenginekit.api.KLRTCVideoView;

import org.webrtc.EglBase;

public interface VideoViewInternal extends KLRTCVideoView {

    default void init(final EglBase.Context sharedContext) {
        // empty
    }

    default void onFrame(final KLRTCVideoFrame frame) {
        renderFrame(frame);
    }
}
