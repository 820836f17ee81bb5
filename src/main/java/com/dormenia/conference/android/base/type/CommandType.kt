/*
 * Source-only annotation whose companion holds Int command codes in the 10000 range, covering
 * sharing, roles, the AI host, transfer, language, signal quality, the host change and limit
 * messages.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class CommandType {
    companion object {
        const val MEETING_SHARE = 10000

        const val MEETING_ROLE_MODIFY = 10001

        const val MEETING_USER_PLAN = 10002

        const val MEETING_MESSAGE_MODIFY = 10002

        const val MEETING_OPEN_AI_HOST = 10003

        const val MEETING_OPEN_AI_HOST_JOIN = 10005

        const val MEETING_TRANSFER_OPEN_CLOSE = 10006

        const val MEETING_TRANSFER_APPLY_RESULT = 10007

        const val MEETING_TRANSFER_MESSAGE = 10008

        const val MEETING_LANGUAGE = 10009

        const val MEETING_TRANSFER_LIST_APPLY = 10010

        const val MEETING_TRANSFER_LIST = 10011

        //自己通知自己本地的网络质量
        const val MEETING_LOCAL_SIGNAL_QUALITY = 10020

        //其他用户网络的质量
        const val MEETING_NEW_USER_SIGNAL_QUALITY = 10021

        //转让主持人
        const val MEETING_HOST_MODIFY = 10022

        const val MEETING_LIMIT_MESSAGE = 10023
    }
}
