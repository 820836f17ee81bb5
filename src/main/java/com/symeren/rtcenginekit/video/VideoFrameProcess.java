/*
 * Gates super-resolution calls behind a native processor handle. Until initialize stores a nonzero
 * value, every load and enable call is silently dropped; after that, each call is forwarded
 * unchanged together with the handle. All methods are synchronized on the instance, so a call
 * never sees a half-updated handle and forwarding calls run one at a time.
 */
package com.symeren.rtcenginekit.video;

import com.symeren.rtcenginekit.api.KLRTCVideoFrameProcess;

/**
 * Forwards super-resolution model calls to the native processor once it is initialized.
 */
public class VideoFrameProcess extends KLRTCVideoFrameProcess {

    private long mProcessor = 0L;

    @Override
    public synchronized void initialize(long instance) {
        // Passing 0 turns forwarding off again; no native cleanup is triggered here.
        mProcessor = instance;
    }

    @Override
    public synchronized void LoadSuperResolutionModelWithBuffer(int modelType, byte[] buffer, int modelSize) {
        if (mProcessor != 0) {
            // buffer and modelSize are passed on as given, and their consistency is not checked in
            // Java.
            nativeLoadSuperResolutionModelWithBuffer(mProcessor, modelType, buffer, modelSize);
        }
    }

    @Override
    public synchronized void LoadSuperResolutionModelWithPath(int modelType, String modelPath) {
        if (mProcessor != 0) {
            nativeLoadSuperResolutionModelWithPath(mProcessor, modelType, modelPath);
        }
    }

    @Override
    public synchronized void SetEnableSuperResolution(String userId, int multiple, boolean enable) {
        if (mProcessor != 0) {
            nativeSetEnableSuperResolution(mProcessor, userId, multiple, enable);
        }
    }

    private static native void nativeLoadSuperResolutionModelWithBuffer(final long processor, final int modelType, final byte[] buffer, final int modelSize);
    private static native void nativeLoadSuperResolutionModelWithPath(final long processor, final int modelType, final String modelPath);
    private static native void nativeSetEnableSuperResolution(final long processor, final String userId, final int multiple, final boolean enable);
}
