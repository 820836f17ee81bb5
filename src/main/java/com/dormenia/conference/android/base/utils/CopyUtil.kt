/*
 * Builds meeting invitation text and copies text to the clipboard. getCopyText places any string
 * on the primary clip and may show a toast. The two builders assemble localized lines from
 * LanguageManager keys plus fields of the meeting detail. They share getTimeStr for the time range
 * and differ only in which link they insert.
 */
package com.dormenia.conference.android.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager

class CopyUtil {

    companion object {
        //直接分享文本内容
        fun getCopyText(context: Context, content: String, toastText: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The label is a fixed description of the clip and is not part of what gets pasted.
            val clip = ClipData.newPlainText("label", content)
            // Set it as primary clip
            clipboard.setPrimaryClip(clip)

            // The toast is skipped on models whose name starts with SM-, except those starting
            // with SM-A9080. Example: a model starting with SM- but not SM-A9080 gets no toast;
            // SM-A9080 or any model without the SM- prefix gets one.
            if (!Build.MODEL.startsWith("SM-") || Build.MODEL.startsWith("SM-A9080")) {
                ToastUtils.show(toastText)
            }
        }

        /**
         * The first line is the inviter name (empty when the user or name is null), two spaces and
         * the invite phrase. Theme, time and meeting-number lines follow, each value placed
         * directly after its label. With a password, a password line and a link line follow, the
         * link line ending in a newline. Without one, only the link line follows, with no trailing
         * newline.
         */
        fun meetingCopyContent(context: Context, userInfo: LoginInfoResponse?, meetingInfo: MeetingDetailInfo):String{
            // 邀请文本：邀请人、会议主题、会议时间、会议号、会议密码（如有）、入会链接
            return (userInfo?.userInfo?.userName ?: "") +"  " + LanguageManager.getInstance().getValueByKey("key_invite_join_egret") + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_order_meeting_theme") + meetingInfo.title + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_order_meeting_meeting_time") + getTimeStr(meetingInfo) + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_detail_meeting_number") + StringUtil.getMeetingNumber(meetingInfo.virtualId) + "\n" +
                    if (!TextUtils.isEmpty(meetingInfo.setting?.meetingPwd)) {
                        // This if-expression is the last operand of the whole concatenation, so
                        // the chosen branch is appended after the meeting-number line.
                        LanguageManager.getInstance().getValueByKey("key_order_meeting_meeting_pwd") + meetingInfo.setting?.meetingPwd + "\n" +
                                LanguageManager.getInstance().getValueByKey("key_detail_meeting_link") + StringUtil.getStringNotNull(meetingInfo.link) + "\n"
                    }else{
                        LanguageManager.getInstance().getValueByKey("key_detail_meeting_link") +  StringUtil.getStringNotNull(meetingInfo.link)
                    }

        }

        /**
         * Same layout and line endings as meetingCopyContent; only the link value differs.
         */
        fun inMeetingCopyContent(context: Context, userInfo: LoginInfoResponse?, meetingInfo: MeetingDetailInfo):String{
            // 邀请文本：非周期会议（cycleType为0或未设置）使用普通链接，其余优先使用会中链接
            return (userInfo?.userInfo?.userName ?: "") +"  " + LanguageManager.getInstance().getValueByKey("key_invite_join_egret") + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_order_meeting_theme") + meetingInfo.title + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_order_meeting_meeting_time") + getTimeStr(meetingInfo) + "\n" +
                    LanguageManager.getInstance().getValueByKey("key_detail_meeting_number") + StringUtil.getMeetingNumber(meetingInfo.virtualId) + "\n" +
                    if (!TextUtils.isEmpty(meetingInfo.setting?.meetingPwd)) {
                        LanguageManager.getInstance().getValueByKey("key_order_meeting_meeting_pwd") + meetingInfo.setting?.meetingPwd + "\n" +
                                LanguageManager.getInstance().getValueByKey("key_detail_meeting_link") + StringUtil.getStringNotNull(
                            when(meetingInfo.setting?.cycleType){
                                0, null ->{
                                    meetingInfo.link
                                }
                                else ->{
                                    // Example: cycleType 2 with a null inMeetingLink falls back to
                                    // link.
                                    meetingInfo.inMeetingLink?:meetingInfo.link
                                }
                            }
                        ) + "\n"
                    }else{
                        LanguageManager.getInstance().getValueByKey("key_detail_meeting_link") +  StringUtil.getStringNotNull(
                            when(meetingInfo.setting?.cycleType){
                                // Repeats the link choice made in the password branch, so the two
                                // when blocks must be changed together.
                                0, null ->{
                                    meetingInfo.link
                                }
                                else ->{
                                    meetingInfo.inMeetingLink?:meetingInfo.link
                                }
                            }
                        )
                    }
        }

        private fun getTimeStr(meetingInfo: MeetingDetailInfo): String {
            val beginTime = meetingInfo.beginTime
            val endTime = meetingInfo.endTime
            // If either time is missing, the result is an empty string, leaving the time label
            // followed directly by its newline.
            if (null != beginTime && null != endTime) {

                // When StringUtil.getYearMonth gives the same value for both ends, the end time is
                // shortened with formatTimeHour; otherwise both ends use the full format. Example:
                // a meeting spanning two different months prints two full timestamps.
                if (StringUtil.getYearMonth(beginTime) == StringUtil.getYearMonth(endTime)) {
                    return StringUtil.formatTimeByLongTime(time = beginTime) + " - " + StringUtil.formatTimeHour(time = endTime)
                } else {
                    return StringUtil.formatTimeByLongTime(time = beginTime) + " - " + StringUtil.formatTimeByLongTime(time = endTime)
                }
            }
            return ""
        }
    }
}
