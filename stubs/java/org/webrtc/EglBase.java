// Stand-in for org.webrtc.EglBase, written from the RTC kit's calls. It holds no EGL display or
// context: nothing is drawn with OpenGL in this build.
package org.webrtc;

import android.opengl.EGL14;

public class EglBase {

    /** Identifies the shared rendering context that renderers are initialised with. */
    public interface Context {
    }

    /** EGL config attributes for an RGB888 OpenGL ES 2 surface. */
    public static final int[] CONFIG_PLAIN = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
    };

    private final Context mContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }
}
