// Stand-in for the Camera1 capturer of org.webrtc (what Camera1Enumerator.createCapturer makes),
// written from the RTC kit's calls: it opens the android.hardware.Camera the device name gives
// (its index), takes its NV21 preview frames and hands each on as an I420 frame. There is no GL
// texture in this build, so no preview texture is set.
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
class Camera1Capturer implements CameraVideoCapturer {

    private static final String TAG = "Camera1Capturer";

    private final String mCameraName;
    private final CameraEventsHandler mEventsHandler;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private volatile CapturerObserver mCapturerObserver;
    private volatile Camera mCamera;
    private boolean mFirstFrame;

    Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler) {
        mCameraName = cameraName;
        mEventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        mSurfaceTextureHelper = surfaceTextureHelper;
        mCapturerObserver = capturerObserver;
    }

    /** Opens the camera on the capture thread with the supported preview size nearest to the one asked for. */
    @Override
    public void startCapture(int width, int height, int framerate) {
        // The framerate argument is unused and no preview fps range is set, unlike WebRTC's
        // capturer, which picks the nearest supported range. The size here is the one with the
        // nearest pixel count.
        mSurfaceTextureHelper.getHandler().post(() -> {
            CapturerObserver observer = mCapturerObserver;
            if (observer == null) {
                return; // disposed before the camera thread came to it
            }
            if (mEventsHandler != null) {
                mEventsHandler.onCameraOpening(mCameraName);
            }
            try {
                int index = Integer.parseInt(mCameraName);
                Camera camera = Camera.open(index);
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size best = parameters.getPreviewSize();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    if (Math.abs(size.width * size.height - width * height)
                            < Math.abs(best.width * best.height - width * height)) {
                        best = size;
                    }
                }
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(index, info);
                // Only the camera's mounting orientation is used. WebRTC's capturer also accounts
                // for the device's current rotation.
                int rotation = info.orientation;
                mFirstFrame = true;
                camera.setPreviewCallback((data, c) -> onPreviewFrame(data, c, rotation));
                camera.startPreview();
                mCamera = camera;
                observer.onCapturerStarted(true);
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not open camera " + mCameraName, e);
                if (mEventsHandler != null) {
                    mEventsHandler.onCameraError(String.valueOf(e.getMessage()));
                }
                observer.onCapturerStarted(false);
            }
        });
    }

    /** One NV21 preview frame: the Y plane as it is, the interleaved V and U samples split into their planes. */
    private void onPreviewFrame(byte[] data, Camera camera, int rotation) {
        CapturerObserver observer = mCapturerObserver;
        if (observer == null || data == null || camera != mCamera) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        if (data.length < width * height + 2 * chromaWidth * chromaHeight) {
            return;
        }
        // Frames are handed on as in-memory I420 buffers, whereas WebRTC's Camera1 capturer
        // delivers texture frames or NV21 buffers.
        JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
        buffer.getDataY().put(data, 0, width * height);
        ByteBuffer u = buffer.getDataU();
        ByteBuffer v = buffer.getDataV();
        for (int i = 0; i < chromaWidth * chromaHeight; i++) {
            int row = i / chromaWidth;
            int col = i % chromaWidth;
            int vu = width * height + row * width + col * 2;
            v.put(i, data[vu]);
            u.put(i, data[vu + 1]);
        }
        if (mFirstFrame) {
            mFirstFrame = false;
            if (mEventsHandler != null) {
                mEventsHandler.onFirstFrameAvailable();
            }
        }
        VideoFrame frame = new VideoFrame(buffer, rotation, TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()));
        observer.onFrameCaptured(frame);
        frame.release();
    }

    @Override
    public void stopCapture() {
        Camera camera = mCamera;
        mCamera = null;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            if (mEventsHandler != null) {
                mEventsHandler.onCameraClosed();
            }
            CapturerObserver observer = mCapturerObserver;
            if (observer != null) {
                observer.onCapturerStopped();
            }
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchHandler, String cameraName) {
        // This always reports an error and keeps the current camera, unlike WebRTC, which opens
        // the named camera.
        if (switchHandler != null) {
            switchHandler.onCameraSwitchError("Switching is not part of this stand-in");
        }
    }

    @Override
    public void dispose() {
        stopCapture();
        mCapturerObserver = null;
    }
}
