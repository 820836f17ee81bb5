/*
 * Observes the summary record status and updates the summary detail screen from it. A status equal
 * to activity.GENERAT_ING shows the generating labels and sets showVideoOrAudio to 1.
 * HAD_GENERATED with a non-empty playUrl sets it to 2, stops recordTimer and loads the URL into
 * the player. Any other response asks the view model for the record URL and hands that LiveData to
 * a RecordSummaryStatusHandler observer.
 */
package com.dormenia.conference.android.ui.summary

import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.SummaryRecordRsp
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.databinding.ActivitySummaryDetailBinding

class RecordStatusHandler(
    private val activity: SummaryDetailActivity,
    private val binding: ViewBinding
) : Observer<SummaryRecordRsp> {
    override fun onChanged(rsp: SummaryRecordRsp) {
        // The binding is cast without a check, so constructing this handler with any other
        // ViewBinding type makes onChanged throw ClassCastException.
        val binding = this.binding as ActivitySummaryDetailBinding
        if (rsp.status == activity.GENERAT_ING) {
            activity.showVideoOrAudio = 1
            // Scenes 1 and 0 set the same texts; any other scene, or a null meetingInfo or
            // setting, leaves both labels as they were.
            if (activity.meetingInfo?.setting?.meetingScene == 1) {
                binding.tvSummaryAudio.text =
                    LanguageManager.getInstance().getValueByKey("key_history_video_review")
                binding.tvGeneratingOrFail.text =
                    LanguageManager.getInstance().getValueByKey("key_history_meeting_video_generating")
            } else if (activity.meetingInfo?.setting?.meetingScene == 0) {
                binding.tvSummaryAudio.text =
                    LanguageManager.getInstance().getValueByKey("key_history_video_review")
                binding.tvGeneratingOrFail.text =
                    LanguageManager.getInstance().getValueByKey("key_history_meeting_video_generating")
            }
            binding.tvMemoir.visibility = View.VISIBLE//加载中也展示
            binding.tvMemoir.text =
                LanguageManager.getInstance().getValueByKey("key_history_meeting_meeting_rec")
            // Returning here keeps a generating record from reaching the URL request at the end.
            return
        }
        // A generated record with a null or empty playUrl does not count as ready and falls
        // through to the URL request.
        if (rsp.status == activity.HAD_GENERATED && !rsp.playUrl.isNullOrEmpty()) {
            if (activity.meetingInfo?.setting?.meetingScene == 1) {
                binding.tvSummaryAudio.text =
                    LanguageManager.getInstance().getValueByKey("key_history_video_review")
            } else if (activity.meetingInfo?.setting?.meetingScene == 0) {
                binding.tvSummaryAudio.text =
                    LanguageManager.getInstance().getValueByKey("key_history_video_review")
            }
            binding.tvMemoir.isEnabled = true//会议录制按钮
            binding.tvMemoir.visibility = View.VISIBLE
            binding.tvMemoir.text =
                LanguageManager.getInstance().getValueByKey("key_history_meeting_meeting_rec")
            activity.showVideoOrAudio = 2
            activity.recordTimer?.cancel()
            //视频已生成则直接播放
            rsp.playUrl?.let { url ->
                activity.mBinding.gsyPlayer.setNeedShowWifiTip(false)
                activity.mBinding.gsyPlayer.setUp(url, true, null)
                activity.mBinding.gsyPlayer.fullscreenButton.setOnClickListener {
                    // Orientation is forced to landscape before the player goes to window
                    // fullscreen.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.mBinding.gsyPlayer.startWindowFullscreen(activity, false, true)
                }
            }
            return
        }

        val getRecorderUrlLiveData = activity.viewModel.getRecordUrl(
            AppLocalData.getInstance().getLoginUserInfo()?.sessionId,
            activity.meetingInfo?.meetingId
        )

        // Every call that reaches here observes a new LiveData tied to the activity's lifecycle,
        // and passes sessionId and meetingId even when they are null.
        getRecorderUrlLiveData.observe(activity, RecordSummaryStatusHandler(activity, binding))
    }


}
