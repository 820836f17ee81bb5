/*
 * Marker annotation with source retention that gives five user roles as the ints 0 to 4; only the
 * int values remain after compilation.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCUserRole {
    int PRESENTER = 0;
    int ANCHOR = 1;
    int AUDIENCE = 2;
    int SPONSOR = 3;
    int MANAGER = 4;
}
