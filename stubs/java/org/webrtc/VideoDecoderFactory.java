// Stand-in for org.webrtc.VideoDecoderFactory, written from the RTC kit's calls: the kit only
// hands decoder factories to the native engine, which decodes nothing in this build.
package org.webrtc;

public interface VideoDecoderFactory {
}
