/*
 * Implements the engine's frame preprocessor hook by handing each frame to native code and
 * returning whatever frame native code returns.
 */
package com.symeren.rtcenginekit.video;

import android.util.Log;

import com.symeren.rtcenginekit.api.KLRTCFramePreprocessor;

import org.webrtc.VideoFrame;

public class NativeFrameProcessor implements KLRTCFramePreprocessor {

    private static final String TAG = "NativeFrameProcessor";
    private final long mNativeProcessor;

    public NativeFrameProcessor(final long nativeProcessor) {
        mNativeProcessor = nativeProcessor;
    }

    @Override
    public VideoFrame preprocess(VideoFrame videoFrame) {
        // Wall-clock timing of the native call, logged in milliseconds at debug level for every
        // frame.
        final long startTimeMs = System.currentTimeMillis();
        final VideoFrame processedFrame = nativePreprocess(mNativeProcessor, videoFrame);
        Log.d(TAG, "nativePreprocess cost " + (System.currentTimeMillis() - startTimeMs) + " ms");
        return processedFrame;
    }

    private static native VideoFrame nativePreprocess(final long mNativeProcessor, final VideoFrame videoFrame);
}
