/*
 * Two int codes for the media a permission request concerns: MIC is 0 and CAMERA is 1.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 媒体权限信息.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCMediaAccessType {
    int MIC = 0;
    int CAMERA = 1;
}
