/*
 * Provides static logging at five severity levels, 1 (TRACE) through 5 (ERROR). Each shortcut
 * method (t, d, i, w, e) calls log with its fixed level, and log passes the level, tag and message
 * unchanged to the native method nativeLog.
 */
package com.symeren.rtcenginekit.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RTCLog {

  /**
   * Source-retention marker for the severity ints above. The compiler drops it, so nothing checks
   * at runtime that a value passed to log is between 1 and 5.
   */
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
  public @interface SeverityLevel {}

  public static final int TRACE = 1;
  public static final int DEBUG = 2;
  public static final int INFO = 3;
  public static final int WARN = 4;
  public static final int ERROR = 5;
  
  public static void log(@SeverityLevel int severity, String tag, String message) {
    nativeLog(severity, tag, message);
  }

  public static void t(String tag, String message) {
    log(TRACE, tag, message);
  }

  public static void d(String tag, String message) {
    log(DEBUG, tag, message);
  }

  public static void i(String tag, String message) {
    log(INFO, tag, message);
  }

  public static void w(String tag, String message) {
    log(WARN, tag, message);
  }

  public static void e(String tag, String message) {
    log(ERROR, tag, message);
  }
  
  /**
   * Declared native, so its body comes from a native library. If no implementation is linked when
   * a logging method runs, the call throws UnsatisfiedLinkError.
   */
  private native static void nativeLog(@SeverityLevel int severity, String tag, String message);
  }
