package com.dormenia.conference.android.video.event

/**
 * 静音|取消静音事件
 * @param isMute : true 静音，false 取消静音
 * @param allowUserOpenMicrophone true 允许用户开启麦克风 false 禁止用户开启麦克风
 * @param isH5Mute 是否是H5  true 静音，false 取消静音
 */
data class MuteUnmuteAllEvent(
    val isMute: Boolean,
    val allowUserOpenMicrophone: Boolean?,
    val isH5Mute: Boolean = false
)
