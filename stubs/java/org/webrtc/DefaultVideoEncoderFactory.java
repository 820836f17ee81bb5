// Stand-in for org.webrtc.DefaultVideoEncoderFactory, written from the RTC kit's calls.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    private final EglBase.Context mSharedContext;
    private final boolean mEnableIntelVp8Encoder;
    private final boolean mEnableH264HighProfile;

    /**
     * Only stores the arguments; unlike WebRTC's factory, it creates no encoders.
     */
    public DefaultVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
        mSharedContext = sharedContext;
        mEnableIntelVp8Encoder = enableIntelVp8Encoder;
        mEnableH264HighProfile = enableH264HighProfile;
    }
}
