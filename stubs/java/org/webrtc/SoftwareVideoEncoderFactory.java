// Stand-in for org.webrtc.SoftwareVideoEncoderFactory, written from the RTC kit's calls.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
