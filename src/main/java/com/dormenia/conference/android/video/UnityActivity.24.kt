package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.AttendeesMemberDialogCall
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.utils.Utils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AttendeesMemberFragmentUtils
import com.dormenia.conference.android.video.dialog.VirtualImageDialog
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import java.util.Collections

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    /**
     * Bound to the main looper, so every delayed pop show and dismiss runs on the UI thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    private var meetingInfo: MeetingDetailInfo? = null
    internal var myUserInfo: LoginInfoResponse? = null
    var meetingDetailInfo: MeetingDetailInfo? = null
    private var isShowDialog = false
    private var attendeesUtils: AttendeesMemberFragmentUtils? = null
    private var isInVirtBgSetting = false
    internal var isOpenCamera = false
    internal var isOpenAudio = true
    internal lateinit var mBinding: ActivityMeetingChatBinding
    internal var mRoomSettings: RoomSetting? = null
    internal lateinit var meeterUtil: MeeterListUtil
    var virtualImageDialog: VirtualImageDialog? = null


    /**
     * These flags live on the class, so every instance of this activity sees and changes the same
     * values.
     */
    companion object {
        var ishare = false
        var isOtherUserShare = false
    }

    internal fun showJoinMeetingInfo(meetingDetailInfo: MeetingDetailInfo) {
        this.meetingDetailInfo = meetingDetailInfo
        val selectList = mutableListOf<AttendeesList>()
        val allList: MutableList<AttendeesList> = meeterUtil.getAllList()
        val findMemberIndex = allList.indexOfFirst {
            //检查是否有调整自己的位置
            it.userId == myUserInfo?.userInfo?.userId
        }
        // Putting the current user at index 0 makes them first in the member list, and the list
        // returned by getAllList is reordered in place.
        if (findMemberIndex != -1) {
            //自己在第一位的位置上
            Collections.swap(allList, findMemberIndex, 0)
        }
        // selectList is a separate list holding the reordered entries, so the dialog and the
        // re-invite code share that snapshot.
        if (allList.isNotEmpty()) {
            allList.forEach {
                selectList.add(it)
            }
        }
        val outsideList = mutableListOf<AttendeesList>()
        // Null or empty attendees leave outsideList empty.
        meetingDetailInfo.attendees.takeIf {
            !it.isNullOrEmpty()
        }?.run {
            this.forEach {
                if (it.status == null || it.status != 1) {//未反馈
                    outsideList.add(it)
                }
            }
        }
        // isShowDialog follows the dialog through these callbacks, true while shown and false
        // after cancel.
        attendeesUtils = AttendeesMemberFragmentUtils.from(this).apply {
            setOnAttendMemberListener(object : AttendeesMemberDialogCall {
                override fun onCancel() {
                    isShowDialog = false
                }

                override fun onShow() {
                    isShowDialog = true
                }

            }).enableAnimation(true).show(
                myUserInfo,
                selectList,
                outsideList,
                meetingInfo,
                mRoomSettings,
                myUserInfo?.userInfo?.isAnonymous == true
            ) {
                //再邀请
                val userIds = mutableListOf<String>()
                // A member with no userId still adds an empty string, so the list has one entry
                // per member across both lists.
                for (i in selectList) {
                    userIds.add(i.userId ?: "")
                }
                for (i in outsideList) {
                    userIds.add(i.userId ?: "")
                }
                val resetAttendsList = mutableListOf<AttendeesList>()
                // A null or empty attendees list sends an empty "attendees" extra.
                meetingDetailInfo.attendees?.apply {
                    if (this.isNotEmpty())
                        resetAttendsList.addAll(this)
                }
                startActivity?.launch(
                    getIntentWithParam(
                        ContactsActivity::class.java,
                        this@UnityActivity
                    ) {
                        putStringArrayListExtra("userIds", ArrayList(userIds))
                        putExtra("attendees", ArrayList(resetAttendsList))
                    }
                )


            }
        }
    }


    /**
     * Landscape lets the video fill the whole parent with the title laid over the top; portrait
     * fits the video between the title's bottom and the bottom bar's top.
     */
    private fun adapterLandOrPortrait() {
        if (CalUtil.isLandScreen(this)) {
            val cloneSet0 = ConstraintSet()
            cloneSet0.clone(mBinding.rootview)
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cloneSet0.applyTo(mBinding.rootview)
            // Width 0 with left and right tied to the parent makes the title span the full width.
            val l0 = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            l0.topMargin = 0
            l0.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            l0.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            l0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            val clTitle = findViewById<View>(com.dormenia.conference.android.video.R.id.cl_title)
            // With no top margin in landscape, this 18 dp padding keeps the title content off the
            // top edge.
            clTitle.setPadding(0, Util.dip2px(this, 18f), 0, 0)
            clTitle.layoutParams = l0


            val cloneSet1 = ConstraintSet()
            // Cloned only after the title's new layout params are set, so applying this set keeps
            // them instead of restoring the title's earlier constraints.
            cloneSet1.clone(mBinding.rootview)
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            val dotParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(this, 10f)
            )
            cloneSet1.applyTo(mBinding.rootview)
            // Dots sit 80 dp above the bottom in landscape and 90 dp in portrait.
            dotParam.bottomMargin = Utils.dip2px(this, 80f)
            dotParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Assigning new layout params replaces what cloneSet1 just applied, so these params
            // repeat the same left, right and bottom anchors to keep the dots centred at the
            // bottom.
            findViewById<RecyclerView>(com.dormenia.conference.android.video.R.id.circleDots).layoutParams =
                dotParam
        } else {
            val cloneSet0 = ConstraintSet()
            cloneSet0.clone(mBinding.rootview)
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.TOP,
                com.dormenia.conference.android.video.R.id.cl_title,
                ConstraintSet.BOTTOM
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet0.connect(
                com.dormenia.conference.android.video.R.id.cl_video_root,
                ConstraintSet.BOTTOM,
                com.dormenia.conference.android.video.R.id.cl_bottom,
                ConstraintSet.TOP
            )
            cloneSet0.applyTo(mBinding.rootview)
            val l0 = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            cloneSet0.applyTo(mBinding.rootview)
            // In portrait the title is pushed down by a 28 dp margin and its padding is cleared.
            l0.topMargin = Util.dip2px(this, 28f)
            l0.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            l0.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            l0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            val clTitle = findViewById<View>(com.dormenia.conference.android.video.R.id.cl_title)
            clTitle.setPadding(0, 0, 0, 0)
            clTitle.layoutParams = l0

            val cloneSet1 = ConstraintSet()
            // Cloned after the title's new layout params are set, so applying this set does not
            // undo the title change.
            cloneSet1.clone(mBinding.rootview)
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            cloneSet1.connect(
                com.dormenia.conference.android.video.R.id.circleDots,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cloneSet1.applyTo(mBinding.rootview)
            val dotParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(this, 10f)
            )
            dotParam.bottomMargin = Utils.dip2px(this, 90f)
            dotParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            dotParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            findViewById<RecyclerView>(com.dormenia.conference.android.video.R.id.circleDots).layoutParams =
                dotParam
            // Hiding the status bar here is undone below unless the virtual background setting is
            // open.
            StatusBarUtils.hideStatus(this)
        }
        // Outside the virtual background setting, both orientations end with the title, bottom bar
        // and status bar shown.
        if (!isInVirtBgSetting) {
            mBinding.clTitle.visibility = View.VISIBLE
            mBinding.clBottom.visibility = View.VISIBLE
            StatusBarUtils.showStatus(this)
        }
    }

    // Camera first, then microphone, then phone state
    private fun requestPermissionCameraAndMicrophone() {
        // When the camera is not being opened, the camera step is skipped and the chain starts at
        // the microphone.
        if (isOpenCamera) {
            val isFirstPermission = isFirstPermissionCamera()
            if (!isFirstPermission) {
                mHandler.postDelayed({
                    viewModel.showPermissionPop(
                        this,
                        LanguageManager.getInstance().getValueByKey("key_permission_camera"),
                        LanguageManager.getInstance().getValueByKey("key_permission_camera_content"),
                        mBinding.viewLinePermissionLocation
                    )
                }, 500)
                // The explanation pop is posted 500 ms after the request starts and dismissed 500
                // ms after the result, so it stays up around the system dialog.
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                initPermissionMicrophone()
                            }, 500)
                            // Runs straight away, before the delayed dismiss, so a later call
                            // skips the prompt and only checks the granted state.
                            setFirstPermissionCamera()
                        }

                        // A refused camera still goes on to the microphone request, so the meeting
                        // can join without video.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                initPermissionMicrophone()
                            }, 500)
                            setFirstPermissionCamera()
                        }

                    })
            } else {
                val cameraPermission = XXPermissions.isGranted(this, Permission.CAMERA)

                if (!cameraPermission) {
                    showCameraSettingPop(true)
                } else {
                    initPermissionMicrophone()
                }
            }
        } else {
            initPermissionMicrophone()
        }
    }

    internal fun initPermissionMicrophone() {
        if (isOpenAudio) {
            val isFirstPermissionMicrophone = isFirstPermissionMicrophone()
            if (!isFirstPermissionMicrophone) {
                mHandler.postDelayed({
                    viewModel.showPermissionPop(
                        this,
                        LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio"),
                        LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio_content"),
                        mBinding.viewLinePermissionLocation
                    )
                }, 500)
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                                getPhonePermissions()
                            }, 500)
                            setFirstPermissionMicrophone()
                        }

                        // Unlike the granted path, a refused microphone ends the chain here and
                        // the phone state permission is not requested.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            mHandler.postDelayed({
                                viewModel.dismissPermissionPop()
                            }, 500)
                            setFirstPermissionMicrophone()
                        }

                    })
            } else {
                // Already asked once: a missing grant opens the settings pop rather than asking
                // again.
                val microphonePermission = XXPermissions.isGranted(this, Permission.RECORD_AUDIO)
                if (!microphonePermission) {
                    showMicrophoneSettingPop()
                }
            }
        } else {
            // When audio is off, the microphone step is skipped and the chain goes on to phone
            // state.
            getPhonePermissions()
        }
    }

    internal fun getPhonePermissions() {
        val isCheckPermission = getPhonePermissionsIsCheck()

        if (!isCheckPermission) {
            mHandler.postDelayed({
                viewModel.showPermissionPop(
                    this,
                    LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission"),
                    LanguageManager.getInstance().getValueByKey("key_meeting_phone_permission_content"),
                    mBinding.viewLinePermissionLocation
                )
            }, 500)
            XXPermissions.with(this)
                .permission(
                    Permission.READ_PHONE_STATE
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        mHandler.postDelayed({
                            viewModel.dismissPermissionPop()
                        }, 500)
                        // The checked flag is saved only when phone state is actually granted, so
                        // after a refusal the next call asks again.
                        if (permissions.contains(Permission.READ_PHONE_STATE)) {
                            savePhonePermissionsIsCheck(true)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        mHandler.postDelayed({
                            viewModel.dismissPermissionPop()
                        }, 500)
                    }

                })
        } else {
            // Reached only after an earlier grant was saved, so this pop only shows when the grant
            // was later withdrawn.
            val phonePermission = XXPermissions.isGranted(this, Permission.READ_PHONE_STATE)
            if (!phonePermission) {
                showPhoneSettingPop()
            }
        }
    }
}
