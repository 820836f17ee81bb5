/*
 * Read-only view of one library capture format, exposing its width, height and frame-rate range
 * bounds exactly as stored, with no rescaling of the rate values.
 */
package com.symeren.rtcenginekit.video;

import org.webrtc.CameraEnumerationAndroid;

public class CaptureDeviceFormat {

    private final CameraEnumerationAndroid.CaptureFormat mFormat;

    public CaptureDeviceFormat(CameraEnumerationAndroid.CaptureFormat format) {
        mFormat = format;
    }

    public int getWidth() {
        return mFormat.width;
    }

    public int getHeight() {
        return mFormat.height;
    }

    public int getMinFPS() {
        return mFormat.framerate.min;
    }

    public int getMaxFPS() {
        return mFormat.framerate.max;
    }
}
