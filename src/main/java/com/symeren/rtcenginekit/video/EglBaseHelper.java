/*
 * Holds a non-null EglBase whose context can be shared by renderers and capture helpers. create
 * first calls EglBase.create(); if that throws anything, it logs and calls the same static create
 * on a class loaded by name through reflection. When both attempts fail it returns null, so
 * callers must check the result.
 */
package com.symeren.rtcenginekit.video;

import android.util.Log;

import java.util.Objects;

import org.webrtc.EglBase;

public class EglBaseHelper {

    private static final String TAG = "EglBaseHelper";

    private final EglBase mEglBase;

    private EglBaseHelper(EglBase eglBase) {
        mEglBase = Objects.requireNonNull(eglBase);
    }

    public static EglBaseHelper create() {
        try {
            return new EglBaseHelper(EglBase.create());
        } catch (Throwable e) {
            Log.w(TAG, "EglBase.create() failed", e);
        }

        // Fall back to invoking the static create() through reflection.
        final EglBase eglBase = createEglBaseByReflect();
        return eglBase != null ? new EglBaseHelper(eglBase) : null;
    }

    public EglBase getEglBase() {
        return mEglBase;
    }

    public EglBase.Context getEglBaseContext() {
        return mEglBase.getEglBaseContext();
    }

    private static EglBase createEglBaseByReflect() {
        try {
            final String androidEgl10ImplName = "org.webrtc.EglBase$-CC";
            final Class<?> androidImplClass = Class.forName(androidEgl10ImplName);
            // The target passed to invoke is null because create is static; any exception is
            // logged and yields null.
            return (EglBase)androidImplClass.getMethod("create").invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "createEglBaseByReflect", e);
        }

        return null;
    }
}
