// Stand-in for org.webrtc.VideoEncoderFactory, written from the RTC kit's calls: the kit only
// hands encoder factories to the native engine, which encodes nothing in this build.
package org.webrtc;

public interface VideoEncoderFactory {
}
