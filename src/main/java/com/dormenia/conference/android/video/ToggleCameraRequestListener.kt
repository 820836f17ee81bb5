/*
 * Handles a request to turn on the camera. Without CAMERA permission it hands off to the
 * activity's permission request. Otherwise it clears the pending-apply flag, calls
 * applyMediaAccess with type 1, opens the camera for operatePeerId and posts the attendee list.
 */
package com.dormenia.conference.android.video

import android.Manifest
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil

class ToggleCameraRequestListener(
    private val activity: UnityActivity
) : VideoDialogUtil.ReqCameraListener {
    override fun open(operatePeerId: String?) {
        if (!XXPermissions.isGranted(activity, Manifest.permission.CAMERA)) {
            activity.applyCameraPermissin()
        } else {
            activity.isCameraApply = false
            activity.mRTCEngine?.applyMediaAccess(1, false) { _ -> }
            activity.isOpenCamera = true
            activity.openCameraOrNot(operatePeerId)
            LiveEventBus.get<Any?>("meet_refresh_attendees_key").post(activity.meeterUtil.getAttendList())
        }
    }
}
