/*
 * Marker annotation with source retention that names model formats as ints: UNKNOWN = 0, MNN = 1
 * and ONNX = 2. The annotation itself is dropped at compile time.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCSRModelType {
    int UNKNOWN = 0;
    int MNN = 1;
    int ONNX = 2;
}
