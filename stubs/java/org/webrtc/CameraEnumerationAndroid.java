// Stand-in for org.webrtc.CameraEnumerationAndroid, written from the RTC kit's calls: a capture
// format (size and frame-rate range, in frames per second).
package org.webrtc;

public class CameraEnumerationAndroid {

    public static class CaptureFormat {

        public static class FramerateRange {
            public final int min;
            public final int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }

        @Override
        public String toString() {
            return width + "x" + height + "@[" + framerate.min + ":" + framerate.max + "]";
        }
    }
}
