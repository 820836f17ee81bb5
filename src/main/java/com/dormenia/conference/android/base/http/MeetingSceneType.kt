package com.dormenia.conference.android.base.http

/**
 * Discription:会议模式下的场景模式
 */

data class MeetingSceneType(
    var title: String? = null,
    var content: String? = null,
    var sceneType: Int = 0,
    var isCheck: Boolean = false,
    var type: Int = 0,
    var meetingScale: Int? = null,
    var isAiInterviewOrTrainEnabled: Boolean? = null
)
