/*
 * Relays each WebRTC camera event callback to native code, passing the handle fixed at
 * construction as the first argument and any message string unchanged. No state besides the handle
 * is kept, and nothing is filtered or reordered. Native code therefore sees the events in the
 * order and on the thread the capturer delivers them.
 */
package com.symeren.rtcenginekit.video;

import org.webrtc.CameraVideoCapturer;

public final class NativeCameraEventsHandler implements CameraVideoCapturer.CameraEventsHandler {

    /**
     * Opaque native handle, stored as given and never checked for zero.
     */
    private final long mNativeHandler;

    public NativeCameraEventsHandler(final long nativeHandler) {
        mNativeHandler = nativeHandler;
    }

    @Override
    public void onCameraError(String s) {
        nativeOnCameraError(mNativeHandler, s);
    }

    @Override
    public void onCameraDisconnected() {
        nativeOnCameraDisconnected(mNativeHandler);
    }

    @Override
    public void onCameraFreezed(String s) {
        // The string goes to a native parameter named errorDesc, as in onCameraError.
        nativeOnCameraFreezed(mNativeHandler, s);
    }

    @Override
    public void onCameraOpening(String s) {
        nativeOnCameraOpening(mNativeHandler, s);
    }

    @Override
    public void onFirstFrameAvailable() {
        nativeOnFirstFrameAvailable(mNativeHandler);
    }

    @Override
    public void onCameraClosed() {
        nativeOnCameraClosed(mNativeHandler);
    }

    private static native void nativeOnCameraError(final long nativeHandler, final String errorDesc);
    private static native void nativeOnCameraDisconnected(final long nativeHandler);
    private static native void nativeOnCameraFreezed(final long nativeHandler, final String errorDesc);
    private static native void nativeOnCameraOpening(final long nativeHandler, final String cameraName);
    private static native void nativeOnFirstFrameAvailable(final long nativeHandler);
    private static native void nativeOnCameraClosed(final long nativeHandler);
}
