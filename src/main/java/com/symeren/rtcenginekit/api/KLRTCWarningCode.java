/*
 * Marker annotation with source retention for warning codes. Its only constant, NET_BUSY, is 9000,
 * and the annotation is dropped at compile time, leaving just the int value.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCWarningCode {
    // ----------------------------------------------------------------------------
    // API Warning
    // ----------------------------------------------------------------------------

    /**
     * Network busy.
     */
    int NET_BUSY = 9000;
}
