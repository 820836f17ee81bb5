/*
 * Source-only annotation grouping five string command keys: a meeting info push and change notices
 * for attachments, sub info, title and remaining time.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class MeetingCommandType {
    companion object {

        const val MEETING_INFO_PUSH = "meetingInfoPush"
        const val NOTIFY_ATTACHMENT_CHANGED = "notifyAttachmentChanged"

        const val NOTIFY_SUB_INFO_CHANGED = "notifySubInfoChanged"

        const val NOTIFY_TITLE_CHANGED = "notifyTitleChanged"

        const val NOTIFY_REMAIN_TIME="notifyRemainTime"
    }
}
