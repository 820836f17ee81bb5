/*
 * Handles a microphone permission result for UnityActivity. Both outcomes close the permission
 * popup after 500 ms and record the first microphone request; a permanent denial also stores the
 * do-not-ask flag. A grant unmutes through muteOrNot unless room settings forbid unmuting for a
 * user whose role is not 0.
 */
package com.dormenia.conference.android.video

import com.hjq.permissions.OnPermissionCallback
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast

 class MicrophonePermissionCallback(
   private val activity: UnityActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
        }, 500)
        activity.setFirstPermissionMicrophone()
        // This runs before the room check, so phone permissions are requested even when unmuting
        // is then refused.
        activity.getPhonePermissions()
            if (activity.mRoomSettings != null && activity.mRoomSettings?.isAllowUserOpenMicrophone == false) {
                if (activity.meeterUtil.getMe()?.role != 0) {
                    toast(LanguageManager.getInstance().getValueByKey("key_host_not_allow_cancel_mute"))
                    return
                }
            }
            activity.isOpenAudio = true
            activity.muteOrNot()

    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
        }, 500)
        activity.setFirstPermissionMicrophone()
        if (never) {
            activity.setDonotAskPermissionMicrophone()
        }

    }
}
