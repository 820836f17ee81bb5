// Stand-in for org.webrtc.VideoSource, written from the RTC kit's calls. Captured frames go
// through the video processor, when one is set, to the source's sink, which only counts them:
// there is no native track to feed in this build.
package org.webrtc;

public class VideoSource {

    private final long mNativeSource;
    private VideoProcessor mVideoProcessor;
    private int mMaxWidth;
    private int mMaxHeight;
    private int mMaxFps;
    private long mFramesDelivered;

    private final VideoSink mSink = frame -> {
        synchronized (VideoSource.this) {
            mFramesDelivered++;
        }
    };

    private final CapturerObserver mCapturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            VideoProcessor processor = mVideoProcessor;
            if (processor != null) {
                processor.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            VideoProcessor processor = mVideoProcessor;
            if (processor != null) {
                processor.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor processor = mVideoProcessor;
            if (processor != null) {
                processor.onFrameCaptured(frame);
            } else {
                mSink.onFrame(frame);
            }
        }
    };

    public VideoSource(long nativeSource) {
        mNativeSource = nativeSource;
    }

    public synchronized void setVideoProcessor(VideoProcessor processor) {
        if (mVideoProcessor != null) {
            mVideoProcessor.setSink(null);
        }
        mVideoProcessor = processor;
        if (processor != null) {
            processor.setSink(mSink);
        }
    }

    /**
     * Only records the limits; unlike WebRTC's source, which hands them to its native adapter, no
     * frame is scaled or dropped.
     */
    public synchronized void adaptOutputFormat(int width, int height, int fps) {
        mMaxWidth = width;
        mMaxHeight = height;
        mMaxFps = fps;
    }

    public CapturerObserver getCapturerObserver() {
        return mCapturerObserver;
    }

    /**
     * Only detaches the processor; no native source is released.
     */
    public synchronized void dispose() {
        setVideoProcessor(null);
    }
}
