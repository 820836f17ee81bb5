/*
 * Implements CapturerObserver by passing started, stopped and frame events, with their arguments
 * unchanged, to the observer given at construction.
 */
package com.symeren.rtcenginekit.helper;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

public class CapturerObserverJniHelper implements CapturerObserver {
    /**
     * Nothing checks this for null. If it is null, the first forwarded event throws
     * NullPointerException back to the event's caller.
     */
    private final CapturerObserver mCapturerObserver;

    public CapturerObserverJniHelper(CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        mCapturerObserver.onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {
        mCapturerObserver.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        mCapturerObserver.onFrameCaptured(frame);
    }
}
