/*
 * Handles a camera permission result for UnityActivity. Both outcomes close the permission popup
 * after 500 ms, then start the microphone request when isFirst is true. Both also record that the
 * first camera request has happened. A grant opens the camera through openCameraOrNot unless room
 * settings forbid it; a permanent denial stores the do-not-ask flag.
 */
package com.dormenia.conference.android.video

import com.hjq.permissions.OnPermissionCallback
import com.dormenia.conference.android.base.utils.toast

internal class CameraSettingPermissionCallback(
    private val activity: UnityActivity,
    private val isFirst: Boolean?
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
            if (isFirst == true) {
                activity.initPermissionMicrophone()
            }
        }, 500)
        activity.setFirstPermissionCamera()
            val mRoomSettings = activity.mRoomSettings
            if (mRoomSettings != null) {
                // Only an explicit false blocks; with no room settings loaded the camera opens.
                if (mRoomSettings.isAllowUserOpenCamera == false) {
                    val me = activity.meeterUtil.getMe()
                    // Role 0 passes; a null me also counts as not 0, so that user gets the toast
                    // and the camera stays closed.
                    if (me?.role != 0) {
                        toast("主持人不允许参会者开启视频")
                        return
                    }
                }
            }
            activity.isOpenCamera = true
            activity.openCameraOrNot()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
            if (isFirst == true) {
                activity.initPermissionMicrophone()
            }
        }, 500)
        activity.setFirstPermissionCamera()
        if (never) {
            activity.setDonotAskPermissionCamera()
        }
    }

}
