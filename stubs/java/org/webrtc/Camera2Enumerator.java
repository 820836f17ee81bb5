// Stand-in for org.webrtc.Camera2Enumerator, written from the RTC kit's calls: lists the cameras
// and their formats through android.hardware.camera2.
package org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public class Camera2Enumerator implements CameraEnumerator {

    private static final String TAG = "Camera2Enumerator";

    private final CameraManager mCameraManager;

    public Camera2Enumerator(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * True when every camera supports more than the LEGACY hardware level (and there is one: a device
     * whose camera2 service lists none has its cameras under the old API only).
     */
    public static boolean isSupported(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            if (manager.getCameraIdList().length == 0) {
                return false;
            }
            for (String id : manager.getCameraIdList()) {
                Integer level = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Camera access failed", e);
            return false;
        }
        return true;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return mCameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.e(TAG, "Camera access failed", e);
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return lensFacing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return lensFacing(deviceName) == CameraCharacteristics.LENS_FACING_BACK;
    }

    /**
     * Each SurfaceTexture output size with the widest auto-exposure frame-rate range.
     */
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        CameraCharacteristics characteristics = characteristics(deviceName);
        if (characteristics == null) {
            return formats;
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (map == null) {
            return formats;
        }
        int minFps = 0;
        int maxFps = 0;
        if (fpsRanges != null) {
            for (Range<Integer> range : fpsRanges) {
                if (range.getUpper() > maxFps || (range.getUpper() == maxFps && range.getLower() < minFps)) {
                    minFps = range.getLower();
                    maxFps = range.getUpper();
                }
            }
        }
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        if (sizes != null) {
            for (Size size : sizes) {
                // Every size gets the same range, in whole frames per second, whereas WebRTC's
                // enumerator works in units of fps times 1000 and sets each size's maximum from
                // that size's minimum frame duration.
                formats.add(new CameraEnumerationAndroid.CaptureFormat(size.getWidth(), size.getHeight(),
                        new CameraEnumerationAndroid.CaptureFormat.FramerateRange(minFps, maxFps)));
            }
        }
        return formats;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // Unlike WebRTC's enumerator, which hands back a Camera2Capturer that opens the camera,
        // this returns a capturer that never delivers frames and reports a failed start.
        return new UnavailableCameraCapturer(deviceName, eventsHandler);
    }

    private int lensFacing(String deviceName) {
        CameraCharacteristics characteristics = characteristics(deviceName);
        Integer facing = characteristics == null ? null : characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing == null ? -1 : facing;
    }

    private CameraCharacteristics characteristics(String deviceName) {
        try {
            return mCameraManager.getCameraCharacteristics(deviceName);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "Camera access failed", e);
            return null;
        }
    }
}
