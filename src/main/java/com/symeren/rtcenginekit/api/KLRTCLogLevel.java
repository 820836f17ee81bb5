/*
 * Log level codes; by value NONE is 0, VERBOSE 1, INFO 3, WARN 4 and ERROR 5, and no constant
 * takes 2.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日志输出级别.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface KLRTCLogLevel {

    // 不输出日志
    int NONE = 0;

    // 全输出日志
    int VERBOSE = 1;

    // vebose日志不输出
    int INFO = 3;

    // error日志输出
    int ERROR = 5;

    // Declared last but numbered between INFO and ERROR.
    int WARN = 4;
}
