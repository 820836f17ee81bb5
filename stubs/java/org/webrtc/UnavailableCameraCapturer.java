// Stand-in for the Camera2 capturer of org.webrtc (what Camera2Enumerator.createCapturer makes),
// written from the RTC kit's calls. Camera2 capture is not part of this build: starting reports
// the camera opening, then an error and a failed start; switching reports an error.
package org.webrtc;

import android.content.Context;

class UnavailableCameraCapturer implements CameraVideoCapturer {

    private static final String UNAVAILABLE = "Camera capture is not available in this WebRTC stand-in";

    private final CameraEventsHandler mEventsHandler;
    private final String mCameraName;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private CapturerObserver mCapturerObserver;

    UnavailableCameraCapturer(String cameraName, CameraEventsHandler eventsHandler) {
        mCameraName = cameraName;
        mEventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        mSurfaceTextureHelper = surfaceTextureHelper;
        mCapturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        mSurfaceTextureHelper.getHandler().post(() -> {
            if (mEventsHandler != null) {
                mEventsHandler.onCameraOpening(mCameraName);
                mEventsHandler.onCameraError(UNAVAILABLE);
            }
            mCapturerObserver.onCapturerStarted(false);
        });
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchHandler, String cameraName) {
        if (switchHandler != null) {
            switchHandler.onCameraSwitchError(UNAVAILABLE);
        }
    }

    @Override
    public void dispose() {
        mCapturerObserver = null;
    }
}
