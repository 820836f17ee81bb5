/*
 * Runs when a media access reply is agreed. For mediaType 1 it opens the camera, and for any other
 * value it opens the microphone. It first asks for the Android permission when that permission is
 * not yet granted.
 */
package com.dormenia.conference.android.video

import android.Manifest
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.video.buss_util.VideoDialogUtil

class OnMediaAccessRepliedAgreeListener(
    private val mediaType: Int,
    private val activity: UnityActivity
) : VideoDialogUtil.AgreeCameraOrAudioListener {
    override fun open() {
        if (mediaType == 1) {
            if (!XXPermissions.isGranted(activity, Manifest.permission.CAMERA)) {
                activity.applyCameraPermissin()
            } else {
                activity.isOpenCamera = true
                activity.openCameraOrNot()
            }
        } else if (!XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            activity.applyMicPermission()
        } else {
            activity.isOpenAudio = true
            activity.muteOrNot()
        }
    }
}
