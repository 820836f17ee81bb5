/*
 * Runs one camera through a WebRTC video source. The constructor sets up a texture helper with its
 * own capture thread, creates the camera capturer with this object as both event handler and frame
 * observer, and wraps the given native track source. Captured frames and start/stop notices come
 * back here and go first to the source's observer, then to an optional external observer. Camera
 * events are logged and passed to an optional handler. Inside the source, frames pass through the
 * inner processor, which can run a preprocessor before the sink; once dispose has run, the control
 * methods return false.
 */
package com.symeren.rtcenginekit.video;

import android.content.Context;
import android.util.Log;

import com.symeren.rtcenginekit.api.KLRTCFramePreprocessor;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public class CameraCapturer implements CameraVideoCapturer.CameraEventsHandler, CapturerObserver {

    private static final String TAG = "CameraCapturer";

    private Context mContext;
    private VideoSource mVideoSource;
    private VideoFrameProcessor mVideoFrameProcessor;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private CameraVideoCapturer mVideoCapturer;
    private CameraVideoCapturer.CameraEventsHandler mCameraEventsHandler;
    private CapturerObserver mCapturerObserver;

    public CameraCapturer(Context context,
                   EglBase eglBase,
                   CameraDeviceManager cameraDeviceManager,
                   String deviceName,
                   long nativeTrackSource) {
        Log.i(TAG, "Constructor() called");

        mContext = context;
        // The helper owns the capture thread and the SurfaceTexture the camera draws into, so it
        // must exist before initialize takes it two lines below.
        mSurfaceTextureHelper = SurfaceTextureHelper.create("VideoCaptureThread", eglBase.getEglBaseContext());
        // Passing this routes every camera event into the on-Camera methods below, which log it
        // and then forward it.
        mVideoCapturer = cameraDeviceManager.createCapturer(deviceName, this);
        // Passing this as the CapturerObserver makes each frame and each start/stop notice reach
        // the overrides below before the video source sees it.
        mVideoCapturer.initialize(mSurfaceTextureHelper, mContext.getApplicationContext(), this);
        mVideoSource = new VideoSource(nativeTrackSource);
        mVideoFrameProcessor = new VideoFrameProcessor();
        // The source's capturer observer hands frames to this processor, and the library points
        // the processor's sink at the native source.
        mVideoSource.setVideoProcessor(mVideoFrameProcessor);
    }

    public void dispose() {
        Log.i(TAG, "Dispose() called");

        // The capturer is disposed before the helper it was initialized with, and the source goes
        // last. Nulling each field makes a second dispose a no-op and makes the control methods
        // return false.
        if (mVideoCapturer != null) {
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }

        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }

        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }

        mContext = null;
        mCameraEventsHandler = null;
        mCapturerObserver = null;
    }

    public void setCameraEventsHandler(CameraVideoCapturer.CameraEventsHandler cameraEventsHandler) {
        mCameraEventsHandler = cameraEventsHandler;
    }

    public void setCapturerObserver(CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    /**
     * Takes effect from the next frame the processor handles; passing null restores plain
     * pass-through.
     */
    public void setFramePreprocessor(KLRTCFramePreprocessor framePreprocessor) {
        mVideoFrameProcessor.mFramePreprocessor = framePreprocessor;
    }

    public boolean startCapture(int width, int height, int fps) {
        Log.i(TAG, "Start capture");

        // After dispose this returns false with no side effects. The source's output format is set
        // before the camera starts, so adaptation applies from the first frame.
        boolean ret = mVideoSource != null && mVideoCapturer != null;
        if (ret) {
            mVideoSource.adaptOutputFormat(width, height, fps);
            mVideoCapturer.startCapture(width, height, fps);
        }
        return ret;
    }

    public boolean stopCapture() {
        Log.i(TAG, "Stop capture");

        try {
            boolean ret = mVideoCapturer != null;
            if (ret) {
                mVideoCapturer.stopCapture();
            }
            return ret;
        } catch (InterruptedException e) {
            Log.w(TAG, "stopCapture", e);
        }

        return false;
    }

    public boolean switchCamera(CameraVideoCapturer.CameraSwitchHandler handler, String cameraName) {
        Log.i(TAG, "Switch camera");

        // True means only that the request reached the capturer; the outcome arrives later through
        // handler.
        boolean ret = mVideoCapturer != null;
        if (ret) {
            mVideoCapturer.switchCamera(handler, cameraName);
        }

        return ret;
    }

    @Override
    public void onCameraError(String s) {
        Log.e(TAG, "Camera error: " + s);
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onCameraError(s);
        }
    }

    @Override
    public void onCameraDisconnected() {
        Log.w(TAG, "Camera disconnected");
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onCameraDisconnected();
        }
    }

    @Override
    public void onCameraFreezed(String s) {
        Log.e(TAG, "Camera freezed, err: " + s);
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onCameraFreezed(s);
        }
    }

    @Override
    public void onCameraOpening(String s) {
        Log.i(TAG, "Camera opening, deviceName: " + s);
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onCameraOpening(s);
        }
    }

    @Override
    public void onFirstFrameAvailable() {
        Log.i(TAG, "First frame available");
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onFirstFrameAvailable();
        }
    }

    @Override
    public void onCameraClosed() {
        Log.i(TAG, "Camera closed");
        if (mCameraEventsHandler != null) {
            mCameraEventsHandler.onCameraClosed();
        }
    }

    @Override
    public void onCapturerStarted(boolean b) {
        Log.i(TAG, "Capture started, isSuccess: " + (b ? "YES" : "NO"));
        // The source is notified before the external observer; the same order holds for stop and
        // for each frame.
        mVideoSource.getCapturerObserver().onCapturerStarted(b);
        if (mCapturerObserver != null) {
            mCapturerObserver.onCapturerStarted(b);
        }
    }

    @Override
    public void onCapturerStopped() {
        Log.i(TAG, "Capture stopped");
        mVideoSource.getCapturerObserver().onCapturerStopped();
        if (mCapturerObserver != null) {
            mCapturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        mVideoSource.getCapturerObserver().onFrameCaptured(videoFrame);
        if (mCapturerObserver != null) {
            mCapturerObserver.onFrameCaptured(videoFrame);
        }
    }

    class VideoFrameProcessor implements VideoProcessor {
        KLRTCFramePreprocessor mFramePreprocessor;
        VideoSink mSink;

        @Override
        public void onCapturerStarted(boolean b) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            // With a preprocessor, the sink gets whatever preprocess returns. If that is a new
            // frame, it is released here after the sink has run, and the input frame is left
            // alone. If preprocess returns its input, nothing is released.
            if (mFramePreprocessor != null) {
                VideoFrame processedFrame = mFramePreprocessor.preprocess(videoFrame);
                if (mSink != null) {
                    mSink.onFrame(processedFrame);
                }
                if (processedFrame != videoFrame) {
                    // Release the processedFrame as it is not the input videoFrame.
                    processedFrame.release();
                }
            } else if (mSink != null) {
                mSink.onFrame(videoFrame);
            }
        }

        @Override
        public void setSink(VideoSink videoSink) {
            mSink = videoSink;
        }
    }
}
