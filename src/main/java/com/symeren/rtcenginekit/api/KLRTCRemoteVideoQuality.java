/*
 * Marker annotation with source retention that lists remote video quality levels LOW = 0, MEDIUM =
 * 1 and HIGH = 2 as plain int constants, ordered from lowest to highest quality.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCRemoteVideoQuality {
    /**
     * Low quality video.
     */
    int LOW = 0;

    /**
     * Medium quality video.
     */
    int MEDIUM = 1;

    /**
     * High quality video.
     */
    int HIGH = 2;
}
