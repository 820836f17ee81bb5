/*
 * Static factories for codec factories. One pair is software-only. The other is a default pair
 * built with no shared EGL context, and its encoder has both boolean options turned off.
 */
package com.symeren.rtcenginekit.video;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

public class CodecFactory {

    public static VideoEncoderFactory softwareVideoEncoderFactory() {
        return new SoftwareVideoEncoderFactory();
    }

    public static VideoDecoderFactory softwareVideoDecoderFactory() {
        return new SoftwareVideoDecoderFactory();
    }

    public static VideoEncoderFactory fallbackVideoEncoderFactory() {
        return new DefaultVideoEncoderFactory(null, false, false);
    }

    public static VideoDecoderFactory fallbackVideoDecoderFactory() {
        return new DefaultVideoDecoderFactory(null);
    }
}
