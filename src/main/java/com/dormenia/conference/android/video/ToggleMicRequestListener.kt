/*
 * Handles a request to open the microphone. Without RECORD_AUDIO permission it shows the
 * microphone settings popup, and a ToggleMicSettingListener carries on from there on grant. With
 * permission it sets the audio flags and unmutes at once.
 */
package com.dormenia.conference.android.video

import android.Manifest
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil

class ToggleMicRequestListener(
    private val activity: UnityActivity
) : VideoDialogUtil.ReqAudioListener {
    override fun open(operatePeerId: String?) {
        if (!XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            // The popup is told whether the user earlier chose not to be asked again.
            activity.viewModel.showMicrophoneSettingPop(
                activity,
                activity.mBinding.viewLinePermissionLocation,
                activity.isDonotAskPermissionMicrophone(),
                ToggleMicSettingListener(activity, operatePeerId)
            )
        } else {
            activity.isOpenAudio = true
            activity.isMicropApply = false
            // Type 0 pairs with the microphone; the reply is ignored.
            activity.mRTCEngine?.applyMediaAccess(0, false) { _ -> }
            activity.muteOrNot(operatePeerId)
            // Posts the refreshed attendee list on meet_refresh_attendees_key once the local state
            // has changed.
            LiveEventBus.get<Any?>("meet_refresh_attendees_key").post(activity.meeterUtil.getAttendList())
        }
    }
}
