/*
 * Applies a recording-summary result to the summary detail screen in two independent passes. The
 * status field drives the recording area, choosing between the status text and the audio controls.
 * The flowStatus field drives the memoir text view. On a generated result the response is handed
 * to the activity, which is asked to set up media playback. Not-started, generated and failed
 * results cancel the activity's recordTimer; in-progress leaves it running. Values that match no
 * branch leave the related views untouched.
 */
package com.dormenia.conference.android.ui.summary

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.http.SummaryRecordRsp
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.databinding.ActivitySummaryDetailBinding

internal class RecordSummaryStatusHandler(private val activity: SummaryDetailActivity, private val binding: ViewBinding) : (SummaryRecordRsp) -> Unit {
    override fun invoke(result: SummaryRecordRsp) {
        Log.v("jiazaizhong", "录音纪要生成状态====" + result.status
                + "===内容：")
        // This is set on every call before status is checked, so showVideoOrAudio becomes 3 even
        // when no status branch matches.
        activity.showVideoOrAudio = 3
        when (result.status) {
            activity.NO_GENERATE -> {// 未开始状态
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.text =
                        LanguageManager.instance.getValueByKey("key_history_meeting_no_record")
                (binding as ActivitySummaryDetailBinding).llHadAudio.visibility =
                        View.GONE
                // Null-checked because the timer may never have been started.
                if (activity.recordTimer != null) {
                    activity.recordTimer!!.cancel()
                }
            }
            // In progress reuses the status text view with the generating label and keeps the
            // audio controls hidden.
            activity.GENERAT_ING -> {// 纪要生成中
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.text =
                        LanguageManager.instance.getValueByKey("key_digital_generating")
                (binding as ActivitySummaryDetailBinding).llHadAudio.visibility =
                        View.GONE
            }
            activity.HAD_GENERATED -> {// 已生成
                Log.v("jiazaizhong", "会议纪要录音连接" + result)
                // The response is stored on the activity before initMediaPlayer runs, so the field
                // already holds this result during that call.
                activity.respon = result
                activity.initMediaPlayer()
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.visibility =
                        View.GONE
                (binding as ActivitySummaryDetailBinding).llHadAudio.visibility =
                        View.VISIBLE
                if (activity.recordTimer != null) {
                    activity.recordTimer!!.cancel()
                }
            }
            // Failure uses the same layout as not started but shows the localized failure label.
            activity.GENERATE_FAIL -> {// 生成失败
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvGeneratingOrFail.text =
                        LanguageManager.instance.getValueByKey("key_digital_generating_fail")
                (binding as ActivitySummaryDetailBinding).llHadAudio.visibility =
                        View.GONE
                if (activity.recordTimer != null) {
                    activity.recordTimer!!.cancel()
                }
            }
        }

        // This runs whichever status branch ran. A flowStatus outside 0 to 3 leaves tvMemoir as it
        // was.
        when (result.flowStatus) {
            0 -> {//无会议记录
                (binding as ActivitySummaryDetailBinding).tvMemoir.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvMemoir.text =
                        LanguageManager.instance.getValueByKey("key_history_meeting_no_text")
            }
            1 -> {//正在生成中
                (binding as ActivitySummaryDetailBinding).tvMemoir.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvMemoir.text =
                        LanguageManager.instance.getValueByKey("key_digital_generating_text")
            }
            // Only this branch sets isEnabled, and it sets it to true. The other branches never
            // change it, so tvMemoir stays enabled after a later 0, 1 or 3.
            2 -> {//点击开始
                (binding as ActivitySummaryDetailBinding).tvMemoir.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvMemoir.text =
                        LanguageManager.instance.getValueByKey("key_history_meeting_meeting_rec")
                (binding as ActivitySummaryDetailBinding).tvMemoir.isEnabled =
                        true
            }
            // Same output as 1: the view is visible with the generating-text label.
            3 -> {//正在生成中
                (binding as ActivitySummaryDetailBinding).tvMemoir.visibility =
                        View.VISIBLE
                (binding as ActivitySummaryDetailBinding).tvMemoir.text =
                        LanguageManager.instance.getValueByKey("key_digital_generating_text")
            }
        }
    }

}
