package com.symeren.rtcenginekit.base;

import java.nio.charset.StandardCharsets;

/** Class for getting utf-8 string bytes. */
public class StringUtil {
  /**
   * A null str throws NullPointerException. The encoding is always UTF-8, whatever the platform
   * default is.
   */
  public static byte[] getStringBytesUTF8(final String str) {
    return str.getBytes(StandardCharsets.UTF_8);
  }
}
