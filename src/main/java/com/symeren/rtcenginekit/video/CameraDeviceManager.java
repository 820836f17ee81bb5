/*
 * Chooses a WebRTC camera enumerator once, at construction: Camera2 when the context reports
 * support, otherwise Camera1. It then delegates device listing, facing queries and capturer
 * creation to that enumerator, and converts format lists into CaptureDeviceFormat wrappers.
 */
package com.symeren.rtcenginekit.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;

public class CameraDeviceManager {

    private final CameraEnumerator mCameraEnumerator;

    public CameraDeviceManager(Context context) {
        if (Camera2Enumerator.isSupported(context)) {
            mCameraEnumerator = new Camera2Enumerator(context);
        } else {
            mCameraEnumerator = new Camera1Enumerator();
        }
    }

    /**
     * The handler receives the events of the returned capturer; CameraCapturer passes itself here.
     */
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return mCameraEnumerator.createCapturer(deviceName, eventsHandler);
    }

    public String[] getDeviceNames() {
        return mCameraEnumerator.getDeviceNames();
    }

    public boolean isFrontFacing(String deviceName) {
        return mCameraEnumerator.isFrontFacing(deviceName);
    }

    public boolean isBackFacing(String deviceName) {
        return mCameraEnumerator.isBackFacing(deviceName);
    }

    public List<CaptureDeviceFormat> getSupportedFormats(String deviceName) {
        // A null result is treated as no formats, so callers always get a list. For example, three
        // library formats become three wrappers in the same order.
        List<CameraEnumerationAndroid.CaptureFormat> native_arry = mCameraEnumerator.getSupportedFormats(deviceName);
        if (native_arry == null) {
            native_arry = new ArrayList<>();
        }
        List<CaptureDeviceFormat> converted = new ArrayList<>(native_arry.size());
        for (int i = 0; i < native_arry.size(); i++) {
            converted.add(new CaptureDeviceFormat(native_arry.get(i)));
        }

        return converted;
    }
}
