// Stand-in for org.webrtc.DefaultVideoDecoderFactory, written from the RTC kit's calls.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    private final EglBase.Context mSharedContext;

    public DefaultVideoDecoderFactory(EglBase.Context sharedContext) {
        mSharedContext = sharedContext;
    }
}
