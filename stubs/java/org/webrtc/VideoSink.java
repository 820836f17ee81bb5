// Stand-in for org.webrtc.VideoSink, written from the RTC kit's calls.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
