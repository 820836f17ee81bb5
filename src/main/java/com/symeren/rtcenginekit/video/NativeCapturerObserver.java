/*
 * Passes capturer start, capturer stop and each captured frame straight to native code through the
 * stored handle, without retaining or releasing the frame in Java.
 */
package com.symeren.rtcenginekit.video;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

public class NativeCapturerObserver implements CapturerObserver {

    /**
     * Native observer handle used for all three callbacks, fixed at construction.
     */
    private final long mNativeObserver;

    public NativeCapturerObserver(final long nativeObserver) {
        mNativeObserver = nativeObserver;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        nativeOnCapturerStarted(mNativeObserver, success);
    }

    @Override
    public void onCapturerStopped() {
        nativeOnCapturerStopped(mNativeObserver);
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        nativeOnFrameCaptured(mNativeObserver, videoFrame);
    }

    private static native void nativeOnCapturerStarted(final long nativeObserver, final boolean success);
    private static native void nativeOnCapturerStopped(final long nativeObserver);
    private static native void nativeOnFrameCaptured(final long nativeObserver, final VideoFrame videoFrame);
}
