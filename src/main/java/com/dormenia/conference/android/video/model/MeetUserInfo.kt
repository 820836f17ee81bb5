package com.dormenia.conference.android.video.model

import com.symeren.rtcenginekit.api.KLRTCUserInfo

/**
 * 自定义用户信息。[KLRTCUserInfo]
 */
class MeetUserInfo : KLRTCUserInfo() {

    /**
     * 用户是否正在使用摄像头。 true:是；false:否。
     * 默认为否
     */
    var isOpenCamera: Boolean = false
}
