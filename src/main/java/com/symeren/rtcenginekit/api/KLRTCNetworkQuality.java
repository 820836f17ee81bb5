/*
 * Marker annotation with source retention that holds quality levels as int constants from UNKNOWN
 * = 0 up to EXCELLENT = 5, with better ratings having higher numbers.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCNetworkQuality {
    int UNKNOWN = 0;
    int VERY_BAD = 1;
    int BAD = 2;
    int POOR = 3;
    int GOOD = 4;
    int EXCELLENT = 5;
}
