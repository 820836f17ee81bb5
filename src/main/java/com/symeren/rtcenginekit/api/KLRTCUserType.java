/*
 * Marker annotation with source retention that gives four user kinds as the ints 0 to 3, from
 * INTERNAL_USER = 0 to REGISTERED_USER = 3.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCUserType {
    int INTERNAL_USER = 0;
    int EXTERNAL_USER = 1;
    int GUEST = 2;
    int REGISTERED_USER = 3;
}
