package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
    companion object {
        private val TAG = UnityActivity::class.java.simpleName
    }
    private lateinit var mBinding: ActivityMeetingChatBinding
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var isOpenAudio: Boolean = true
    private var isOpenCamera: Boolean = false

    private var mRoomSettings: RoomSetting? = null

    private fun applyCameraPermissin() {
        if (!isFirstPermissionCamera()) {
            if (!isDonotAskPermissionCamera()) {
                // Posting the explanation popup and its dismissal with the same 500 ms delay keeps
                // them in order: one shown at t+500 is dismissed at (result time)+500, which is
                // always later.
                mHandler.postDelayed({
                                         viewModel.showPermissionPop(this,
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_permission_camera"),
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_permission_camera_content"),
                                                                     mBinding.viewLinePermissionLocation)
                                     }, 500)

                XXPermissions.with(this).permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()

                                                 }, 500)
                            // Set on both grant and denial, so every later call skips the request
                            // and goes to showCameraSettingPop instead.
                            setFirstPermissionCamera()
                            isOpenCamera= true

                            // Room settings override the grant: with settings present, the camera
                            // opens only if isAllowUserOpenCamera is exactly true, and null counts
                            // as false. Without settings it stays true.
                            mRoomSettings?.let {
                                isOpenCamera=it.isAllowUserOpenCamera==true
                            }

                            // Runs only after isOpenCamera has its final value for this grant.
                            openCameraOrNot()
                        }

                        override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()
                                                 }, 500)
                            setFirstPermissionCamera()
                            // A permanent denial is remembered apart from the first-request flag.
                            if (doNotAskAgain) {//拒绝了，再没有弹框
                                setDonotAskPermissionCamera()
                            }
                        }
                    })
            }
        } else {
            showCameraSettingPop()
        }
    }



    /**
     * Same flow as applyCameraPermissin, for the microphone: request once with an explanation
     * popup, then show the settings popup on later calls.
     */
    private fun applyMicPermission() {
        if (!isFirstPermissionMicrophone()) {
            if (!isDonotAskPermissionMicrophone()) {
                mHandler.postDelayed({
                                         viewModel.showPermissionPop(this,
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_meeting_permission_record_audio"),
                                                                     LanguageManager.getInstance()
                                                                         .getValueByKey("key_meeting_permission_record_audio_content"),
                                                                     mBinding.viewLinePermissionLocation)
                                     }, 500)
                XXPermissions.with(this).permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()

                                                 }, 500)
                            setFirstPermissionMicrophone()
                            isOpenAudio= true
                            // A null isAllowUserOpenMicrophone keeps the microphone closed even
                            // though the permission was granted.
                            mRoomSettings?.let {
                                isOpenAudio=it.isAllowUserOpenMicrophone==true
                            }
                            // Runs only after isOpenAudio has its final value for this grant.
                            muteOrNot()
                        }

                        override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                                     viewModel.dismissPermissionPop()
                                                 }, 500)
                            setFirstPermissionMicrophone()
                            if (doNotAskAgain) {//拒绝了，再没有弹框
                                setDonotAskPermissionMicrophone()
                            }
                        }
                    })
            }
        } else {
            showMicrophoneSettingPop()
        }
    }

}
