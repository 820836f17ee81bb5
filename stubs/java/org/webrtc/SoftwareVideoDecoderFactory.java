// Stand-in for org.webrtc.SoftwareVideoDecoderFactory, written from the RTC kit's calls.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
