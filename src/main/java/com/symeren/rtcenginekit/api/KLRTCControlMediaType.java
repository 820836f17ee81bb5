package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控制媒体类型.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCControlMediaType {

    // 音频
    int AUDIO = 0;

    // 视频
    int VIDEO = 1;
}
