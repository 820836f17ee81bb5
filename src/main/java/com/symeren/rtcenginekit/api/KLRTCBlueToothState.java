/*
 * Integer codes for Bluetooth headset and SCO link state, numbered 0 through 6. With source
 * retention the annotation is gone after compiling, so any int passes.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 蓝牙设备状态.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCBlueToothState {
    int UNINITIALIZED = 0;
    int ERROR = 1;
    int HEADSET_UNAVAILABLE = 2;
    int HEADSET_AVAILABLE = 3;
    int SCO_DISCONNECTING = 4;
    int SCO_CONNECTING = 5;
    int SCO_CONNECTED = 6;
}
