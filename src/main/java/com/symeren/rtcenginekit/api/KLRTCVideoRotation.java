package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Each value equals its angle in degrees, so it works directly in rotation arithmetic. For
 * example, (_270 + _180) % 360 gives 90.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCVideoRotation {
    /**
     * no rotation operation: 0 degree
     */
    int _0 = 0;

    /**
     * rotation operation: 90 degree
     */
    int _90 = 90;

    /**
     * rotation operation: 180 degree
     */
    int _180 = 180;

    /**
     * rotation operation: 270 degree
     */
    int _270 = 270;

}
