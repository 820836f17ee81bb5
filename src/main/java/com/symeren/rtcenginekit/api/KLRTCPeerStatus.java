/*
 * Marker annotation with source retention whose int constants 0 to 2 label a peer's state; the
 * annotation is discarded at compile time, so only the plain int values reach runtime.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCPeerStatus {
    /**
     * User is online.
     */
    int ONLINE = 0;

    /**
     * User is offline.
     */
    int OFFLINE = 1;

    /**
     * Network error.
     */
    int NETWORK_ERROR = 2;
}
