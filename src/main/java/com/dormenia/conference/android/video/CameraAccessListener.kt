/*
 * Handles the camera request dialog's open and cancel actions by asking the RTC engine to apply
 * for or withdraw media access with type 1. Only when the engine reports error code 0 does it set
 * or clear the activity's camera-apply flag. It then, through the activity's handler, swaps the
 * close-video icon and adds or removes the local user in the attendee media list with the same
 * type. Only the open path shows a toast. A nonzero code leaves the flag and the UI as they were.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.base.R as BaseR

class CameraAccessListener(private val activity: UnityActivity): VideoDialogUtil.ReqCameraAudioListener {
    override fun open() {
        activity?.mRTCEngine?.run {
            val type = 1
            applyMediaAccess(type, true) {
                if (it.getErrCode() == 0) {
                    activity?.isCameraApply = true
                    // The icon, toast and attendee list changes are posted to the activity's
                    // handler rather than made inside the engine callback.
                    activity.mHandler.post {
                        toast(LanguageManager.instance.getValueByKey("key_video_requested"))
                        activity!!.mBinding.ivCloseVideo.setImageResource(BaseR.drawable.icon_close_apply_video)
                        activity?.meeterUtil?.injectAttMediaUser(
                            activity!!.myUserInfo?.userInfo?.userId,
                            type
                        )
                    }
                }
            }
        }
    }

    override fun cancel() {
        activity?.mRTCEngine?.run {
            val type = 1
            applyMediaAccess(type, false) {
                if (it.getErrCode() == 0) {
                    activity?.isCameraApply = false
                    activity.mHandler.post {
                        activity!!.mBinding.ivCloseVideo.setImageResource(BaseR.drawable.icon_close_video)
                        activity?.meeterUtil?.removeAttMediaUser(
                            activity!!.myUserInfo?.userInfo?.userId,
                            type
                        )
                    }
                }
            }
        }
    }

}
