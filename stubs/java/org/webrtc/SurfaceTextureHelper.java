// Stand-in for org.webrtc.SurfaceTextureHelper, written from the RTC kit's calls: it owns the
// capture thread. No GL texture is made, since this build has no EGL context.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {

    private final HandlerThread mThread;
    private final Handler mHandler;

    private SurfaceTextureHelper(String threadName) {
        mThread = new HandlerThread(threadName);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void dispose() {
        mThread.quitSafely();
    }
}
