// Stand-in for org.webrtc.Camera1Enumerator, written from the RTC kit's calls: lists the cameras
// and their formats through android.hardware.Camera. Device names are the camera indexes.
package org.webrtc;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {

    private static final String TAG = "Camera1Enumerator";

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // Names here are bare indexes, while WebRTC's enumerator uses descriptive names that
            // give the index, facing and orientation.
            names[i] = String.valueOf(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = cameraInfo(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Camera.CameraInfo info = cameraInfo(deviceName);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Each preview size with the widest preview frame-rate range (in frames per second). The
     * camera is opened to read its parameters.
     */
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        Camera camera = null;
        try {
            camera = Camera.open(Integer.parseInt(deviceName));
            Camera.Parameters parameters = camera.getParameters();
            int minFps = 0;
            int maxFps = 0;
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            if (ranges != null) {
                for (int[] range : ranges) {
                    // Dividing by 1000 gives whole frames per second. WebRTC's FramerateRange
                    // keeps the camera's units of thousandths of a frame per second.
                    int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000;
                    int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] / 1000;
                    if (max > maxFps || (max == maxFps && min < minFps)) {
                        minFps = min;
                        maxFps = max;
                    }
                }
            }
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                formats.add(new CameraEnumerationAndroid.CaptureFormat(size.width, size.height,
                        new CameraEnumerationAndroid.CaptureFormat.FramerateRange(minFps, maxFps)));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not read the formats of camera " + deviceName, e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return formats;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName, eventsHandler);
    }

    private static Camera.CameraInfo cameraInfo(String deviceName) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(deviceName), info);
            return info;
        } catch (RuntimeException e) {
            Log.e(TAG, "No camera " + deviceName, e);
            return null;
        }
    }
}
