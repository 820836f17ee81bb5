package com.dormenia.conference.android.video.event

/**
 * 字幕开关事件
 * @param captionSwitch 是否开启字幕
 * @param captionH5Switch 是否开启H5字幕
 */
data class CaptionSwitchEvent(
    val captionSwitch: Boolean,
    val captionH5Switch: Boolean = false
)
