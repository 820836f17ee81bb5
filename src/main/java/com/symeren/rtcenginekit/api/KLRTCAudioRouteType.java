/*
 * Integer constants for audio output routes, from UNKNOWN 0 to BLUETOOTH 4. With source retention
 * the annotation is dropped at compile time, so nothing checks the values at runtime.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 音频路由类型.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCAudioRouteType {
    int UNKNOWN = 0;
    int SPEAKER_PHONE = 1;
    int WIRED_HEADSET = 2;
    int EARPIECE = 3;
    int BLUETOOTH = 4;
}
