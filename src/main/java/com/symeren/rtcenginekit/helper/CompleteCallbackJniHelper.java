/*
 * Wraps an optional KLRTCEngine.CompleteCallback and reports a result code to it through Invoke.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCEngine;

public class CompleteCallbackJniHelper {
  private final KLRTCEngine.CompleteCallback mCallback;
  public CompleteCallbackJniHelper(KLRTCEngine.CompleteCallback callback) {
    mCallback = callback;
  }

  public void Invoke(int code) {
    // A null callback is allowed, and Invoke then does nothing.
    if (mCallback != null) {
      mCallback.onComplete(code);
    }
  }
}
