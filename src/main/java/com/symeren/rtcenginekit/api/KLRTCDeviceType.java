package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设备类型.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCDeviceType {

    // 未知
    int UNKNOWN = -1;

    // 麦克风
    int MICROPHONE = 0;

    // 扬声器
    int SPEAKER = 1;

    // 摄像头
    int CAMERA = 2;

    // 前置摄像头
    int FRONT_CAMERA = 3;

    // 后置摄像头
    int BACK_CAMERA = 4;
}
