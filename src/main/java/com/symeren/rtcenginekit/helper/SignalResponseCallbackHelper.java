/*
 * Passes a signal response through OnResult to a KLRTCEngine.SignalRequestCallback.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCEngine;
import com.symeren.rtcenginekit.api.KLRTCSignalResponse;

/**
 * 信令响应回调
 */
public class SignalResponseCallbackHelper {
	private final KLRTCEngine.SignalRequestCallback mCallback;

	public SignalResponseCallbackHelper(KLRTCEngine.SignalRequestCallback callback) {
		mCallback = callback;
	}

	public void OnResult(KLRTCSignalResponse signalResponse) {
		// A null callback is allowed here; the response is then dropped without an error.
		if (mCallback != null) {
			mCallback.OnResult(signalResponse);
		}
	}
}
