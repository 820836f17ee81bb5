/*
 * Parameter holder carried in ReceiveH5MessageEvent.param, where Kotlin code cannot reassign the
 * val fields after their defaults and can assign only the var fields.
 */
package com.dormenia.conference.android.base.livedata

class Param {
    val allowReJoin: Boolean = false
    val captionSwitch: Boolean = false
    val meetingId: String? = null
    val mediaType: Int = 0
    val operateType: Int = 0
    var muteStatus: Boolean = false
    val enableOpenAudio: Boolean = false
    val enableOpenVideo: Boolean = false
    val enableUserRole: Boolean = false
    val newPresenterId: String? = null
    val sessionId: String? = null
    /**
     * Defaults to null rather than an empty list, so readers must handle both cases.
     */
    var userIds: List<String>? = null
    var userName: String? = null
    var userId: String? = null
    var questionMsgId: String? = null

}
