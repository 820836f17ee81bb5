/*
 * Marker annotation with source retention whose int constants 0 to 3 tell stream kinds apart.
 * Video sources (camera, screen share) are 0 and 1, and audio sources are 2 and 3. Only the ints
 * survive compilation.
 */
package com.symeren.rtcenginekit.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface KLRTCStreamType {
    /**
     * Camera.
     */
    int CAMERA = 0;

    /**
     * Screen share video.
     */
    int SCREEN_SHARE = 1;

    /**
     * Microphone.
     */
    int MICROPHONE = 2;

    /**
     * Screen share audio.
     */
    int SCREEN_SHARE_AUDIO = 3;
}
