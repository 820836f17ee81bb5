/*
 * Wraps a KLRTCSignalResponse, either newly created or supplied by the caller, and exposes its
 * error code and message through getters and setters. getResponse returns the same object those
 * setters change.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCSignalResponse;

public class SignalResponseJniHelper {
	private final KLRTCSignalResponse mResponse;

	public SignalResponseJniHelper() {
		mResponse = new KLRTCSignalResponse();
	}

	public SignalResponseJniHelper(KLRTCSignalResponse response) {
		mResponse = response;
	}

	public KLRTCSignalResponse getResponse() {
		return mResponse;
	}

	public int getErrCode() {
		return mResponse.getErrCode();
	}

	public void setErrCode(int errCode) {
		mResponse.setErrCode(errCode);
	}

	public String getMsg() {
		return mResponse.getMsg();
	}

	public void setMsg(String msg) {
		mResponse.setMsg(msg);
	}
}
