package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Codes are not ordered by size: _800x480 is 116 while _1920x1080 is 114. Compare resolutions by
 * width and height, not by code.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCVideoResolution {
    /**
     * video resolution type: 90P
     */
    int _160x90 = 100;

    /**
     * video resolution type: 144P
     */
    int _256x144 = 102;

    /**
     * video resolution type: 180P
     */
    int _320x180 = 104;

    /**
     * video resolution type: 270P
     */
    int _480x270 = 106;

    /**
     * video resolution type: 360P
     */
    int _640x360 = 108;

    /**
     * video resolution type: 540P
     */
    int _960x540 = 110;

    /**
     * video resolution type: 720P
     */
    int _1280x720 = 112;

    /**
     * video resolution type: 480P
     */
    int _800x480 = 116;

    /**
     * video resolution type: 1080P
     */
    int _1920x1080 = 114;
}
