/*
 * Forwards the outcome of a camera switch to native code identified by the handle given at
 * construction: either success with the front-camera flag, or an error description.
 */
package com.symeren.rtcenginekit.video;

import org.webrtc.CameraVideoCapturer;

public final class NativeCameraSwitchHandler implements CameraVideoCapturer.CameraSwitchHandler {

    /**
     * Opaque native handle, never changed after construction.
     */
    private final long mNativeHandler;

    public NativeCameraSwitchHandler(final long nativeHandler) {
        mNativeHandler = nativeHandler;
    }

    @Override
    public void onCameraSwitchDone(final boolean isFrontCamera) {
        nativeOnCameraSwitchDone(mNativeHandler, isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(final String errorDesc) {
        nativeOnCameraSwitchError(mNativeHandler, errorDesc);
    }

    private static native void nativeOnCameraSwitchDone(final long nativeHandler, final boolean isFrontCamera);
    private static native void nativeOnCameraSwitchError(final long nativeHandler, final String errorDesc);
}
