package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 位置.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCCameraPosition {

    // 不确定
    int UNSPECIFIED = 0;

    // 后置
    int BACK = 1;

    // 前置
    int FRONT = 2;
}
