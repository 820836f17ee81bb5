package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 错误码.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCErrorCode {

    /**
     * 无错误.
     */
    int OK = 0;

    /**
     * 在信息服务器中没有找到对应的应用 id.
     */
    int SERVER_APP_ID_NOT_FOUND = 2000;

    /**
     * 启动摄像头失败
     */
    int CAMERA_START_FAIL = 2028;

    /**
     * 没有摄像头访问权限
     */
    int CAMERA_NOT_AUTHORIZED = 2029;

    /**
     * 摄像头正在被其它进程或应用程序占用
     */
    int CAMERA_OCCUPY = 2030;

    /**
     * 未找到摄像头
     */
    int CAMERA_NOT_FOUND = 2031;

    /**
     * 当前状态不是启动摄像头状态
     */
    int CAMERA_INVALID_STATE = 2032;

}
