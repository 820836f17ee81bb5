/*
 * Shows a toast when the requested summary type is not covered by the meeting's configured one; 1
 * and 2 are treated as single-mode settings, and 3 never prompts.
 */
package com.dormenia.conference.android.video.buss_util

import com.hjq.toast.ToastUtils

class SummaryUtil {
    companion object{
        /**
         * For example, origin 1 with want 3 shows a toast, and origin 2 with want 2 stays silent.
         * Origin 0, or any value outside 1–3, shows a toast for every want from 1 to 3.
         */
        fun showSummaryToast(originSummaryType: Int, wantSummaryType: Int) {

            if (originSummaryType == 1) {
                // 会议仅设置录音
                when (wantSummaryType) {
                    2, 3 -> {
                        ToastUtils.show("会议仅设置录音，如需文字会议纪要，请联系主持人")
                    }
                }
            } else if (originSummaryType == 2) {
                // 会议仅支持文字纪要
                when (wantSummaryType) {
                    1, 3 -> {
                        ToastUtils.show("会议仅支持文字纪要")
                    }
                }

            } else if (originSummaryType == 3) {
                // 无需提示

            } else {
                // 会议未设置会议纪要
                when (wantSummaryType) {
                    1, 2, 3 -> {
                        ToastUtils.show("会议未设置任何会议纪要，如需纪要，请联系主持人")
                    }
                }
            }
        }
    }
}
