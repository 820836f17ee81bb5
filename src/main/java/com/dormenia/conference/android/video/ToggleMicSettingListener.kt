/*
 * Completes a microphone request after the settings popup. On grant it marks audio open, clears
 * the apply flag, calls applyMediaAccess with type 0, unmutes for operatePeerId and posts the
 * attendee list.
 */
package com.dormenia.conference.android.video

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.interface_.OnMicrophoneSettingListener

class ToggleMicSettingListener(
    private val activity: UnityActivity,
    private val operatePeerId: String?
) : OnMicrophoneSettingListener {
    override fun onGranted() {
        activity.isOpenAudio = true
        activity.isMicropApply = false
        activity.mRTCEngine?.applyMediaAccess(0, false) { _ -> }
        activity.muteOrNot(operatePeerId)
        LiveEventBus.get<Any?>("meet_refresh_attendees_key").post(activity.meeterUtil.getAttendList())
    }

    override fun onDenied(doNotAskAgain: Boolean) {
        // A plain denial changes nothing; only do-not-ask-again is remembered.
        if (doNotAskAgain) {
            activity.setDonotAskPermissionMicrophone()
        }
    }
}
