/*
 * Marker subtype of KLRTCVideoFrame that adds no members; toRGB24 returns this type.
 */
package com.symeren.rtcenginekit.api;

public interface KLRTCRGB24VideoFrame extends KLRTCVideoFrame {

}
