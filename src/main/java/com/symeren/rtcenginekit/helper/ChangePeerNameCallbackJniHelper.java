/*
 * Implements ChangePeerNameCallback by passing each result code straight to the wrapped callback,
 * so it can stand in wherever that interface is expected.
 */
package com.symeren.rtcenginekit.helper;

import com.symeren.rtcenginekit.api.KLRTCEngine;

public class ChangePeerNameCallbackJniHelper implements KLRTCEngine.ChangePeerNameCallback {
    private final KLRTCEngine.ChangePeerNameCallback mCallback;

    public ChangePeerNameCallbackJniHelper(KLRTCEngine.ChangePeerNameCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onChangePeerNameResult(int result) {
        // There is no null check or catch here. A null wrapped callback, or an exception it
        // throws, reaches the caller.
        mCallback.onChangePeerNameResult(result);
    }
}
