// Stand-in for org.webrtc.SurfaceEglRenderer, written from the RTC kit's calls: the EglRenderer
// used for a view's surface. Like EglRenderer here, it draws no frames.
package org.webrtc;

public class SurfaceEglRenderer extends EglRenderer {

    public SurfaceEglRenderer(String name) {
        super(name);
    }
}
