// Stand-in for org.webrtc.VideoProcessor, written from the RTC kit's calls: a capturer observer
// that hands its processed frames to a sink.
package org.webrtc;

public interface VideoProcessor extends CapturerObserver {
    void setSink(VideoSink sink);
}
