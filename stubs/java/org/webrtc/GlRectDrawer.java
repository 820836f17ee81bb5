// Stand-in for org.webrtc.GlRectDrawer (the drawer an EglRenderer is initialised with), written
// from the RTC kit's calls. It draws nothing: this build renders no frames.
package org.webrtc;

public class GlRectDrawer {
}
