// Stand-in for org.webrtc.EglRenderer, written from the RTC kit's calls. It keeps the renderer's
// state (initialised, surface, mirror, aspect ratio, frame count) but draws no frames: the
// OpenGL renderer is not part of this build.
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.util.Log;

public class EglRenderer {

    private static final String TAG = "EglRenderer";

    private final String mName;
    private EglBase.Context mSharedContext;
    private Object mSurface;
    private boolean mMirror;
    private float mLayoutAspectRatio;
    private long mFramesReceived;

    public EglRenderer(String name) {
        mName = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, GlRectDrawer drawer) {
        Log.i(TAG, mName + ": init");
        mSharedContext = sharedContext;
        mFramesReceived = 0;
    }

    public synchronized void createEglSurface(SurfaceTexture surfaceTexture) {
        mSurface = surfaceTexture;
    }

    /** Drops the surface, then runs the completion callback. */
    public synchronized void releaseEglSurface(Runnable completionCallback) {
        mSurface = null;
        completionCallback.run();
    }

    public synchronized void release() {
        Log.i(TAG, mName + ": release after " + mFramesReceived + " frames");
        mSurface = null;
        mSharedContext = null;
    }

    public synchronized void onFrame(VideoFrame frame) {
        if (mSharedContext != null) {
            mFramesReceived++;
        }
    }

    public synchronized void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public synchronized void setLayoutAspectRatio(float layoutAspectRatio) {
        mLayoutAspectRatio = layoutAspectRatio;
    }

    public synchronized void clearImage() {
    }
}
