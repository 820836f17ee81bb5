/*
 * Handles the microphone request dialog's open and cancel actions by asking the RTC engine to
 * apply for or withdraw media access with type 0. The activity's mic-apply flag changes only when
 * the engine returns error code 0. After that, work posted to the handler switches the mute icon
 * between its applied and normal images and adds or removes the local user from the attendee media
 * list with the same type. Opening also shows an unmute-requested toast. Failure codes change
 * nothing.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil
import com.dormenia.conference.android.base.R as BaseR

class MicAccessListener(private val activity: UnityActivity): VideoDialogUtil.ReqCameraAudioListener {
    override fun open() {
        activity?.mRTCEngine?.run {
            val type = 0
            applyMediaAccess(type, true) {
                if (it.getErrCode() == 0) {
                    activity?.isMicropApply = true
                    activity.mHandler.post {
                        toast(LanguageManager.instance.getValueByKey("key_unmute_requested"))
                        activity!!.mBinding.ivMuteClear.setImageResource(BaseR.drawable.icon_mute_apply_clear)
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
        val type = 0
        activity?.mRTCEngine?.run {
            applyMediaAccess(type, false) {
                if (it.getErrCode() == 0) {
                    activity?.isMicropApply = false
                    // UI and attendee list changes run through the activity's handler rather than
                    // directly inside the engine callback.
                    activity.mHandler.post {
                        activity!!.mBinding
                            .ivMuteClear.setImageResource(BaseR.drawable.icon_mute_clear)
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
