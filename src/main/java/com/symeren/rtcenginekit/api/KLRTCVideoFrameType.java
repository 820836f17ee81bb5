package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * NATIVE is 0. I420 and RGB24 match the formats that KLRTCVideoFrame converts to.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCVideoFrameType {
    /**
     * native video frame type
     */
    int NATIVE = 0;

    /**
     * I420 video frame type
     */
    int I420 = 1;

    /**
     * RGB24 video frame type
     */
    int RGB24 = 2;

    /**
     * ARGB video frame type
     */

    int ARGB = 3;
    /**
     * NV12 video frame type
     */

    int NV12 = 4;
}
