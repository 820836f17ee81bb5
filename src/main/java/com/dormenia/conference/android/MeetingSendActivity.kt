/*
 * Lets a signed-in user start a meeting from one of two buttons. The camera button makes sure the
 * camera permission is granted, then launches FaceMeetingActivity. The real-name button opens
 * RealNameMeetingActivity when the user's permission list contains 32. Otherwise it quick-starts a
 * one-hour meeting through the view model in a fixed chain: orderMeeting, then queryMeetingDetail,
 * then joinMeeting, then UnityActivity. currentChild is filled from the logged-in user in initData
 * and is later read by getSendTitle and requestSearch. Whenever a launched screen reports
 * RESULT_OK, or the quick start succeeds, this screen backs out.
 */
package com.dormenia.conference.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityMeetingSendBinding
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.util.CalUtil
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel

/**
 * Hosts the two start-meeting buttons and runs the quick-start request chain through
 * MeetingChatModel, which the base class creates from providerVMClass.
 */
class MeetingSendActivity : BaseViewModelActivity<MeetingChatModel>() {


    private lateinit var mBinding: ActivityMeetingSendBinding
    /**
     * This one code ties the camera permission request in initData to its answer in
     * onRequestPermissionsResult. The callback's parameter has the same name, so the callback
     * compares against this.requestCode.
     */
    private val requestCode: Int = 10001

    override fun showTitleBar(): Boolean {
        return true
    }


    override fun providerVMClass(): Class<MeetingChatModel>? {
        return MeetingChatModel::class.java
    }

    override fun getContentViewBinding(): ViewBinding {
        // The binding is assigned here, so initData can only use mBinding after the base class has
        // called this method.
        mBinding = ActivityMeetingSendBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only CAMERA is ever requested under this code, so "some result is granted and CAMERA was
        // asked for" amounts to the camera being granted. On denial nothing happens, and the user
        // must tap again.
        if (requestCode == this.requestCode
            && grantResults.contains(PackageManager.PERMISSION_GRANTED)
            && permissions.contains(Manifest.permission.CAMERA)
        ) {
            //权限申请成功，启动activity
            val startActivity = getStartActivity()
            // The launcher comes from the base class. If it is null the safe call skips the launch
            // silently, and the FaceMeetingActivity result is not seen in
            // registerForActivityResult.
            startActivity?.launch(getIntentWithParam(FaceMeetingActivity::class.java, this) {
                putExtra("request_login", 100)
            })

        }
    }

    override fun initData() {
        super.initData()
        setTitle(
            StringUtil.getStringNotNull(
                LanguageManager.getInstance().getValueByKey("key_home_initiator")
            )
        )
        // Recolours the status bar area to white to match this screen.
        immerseChange(R.color.color_ffffff)

        //发起会议
        mBinding.ivMeetingSend.setOnClickListener {
            // If the camera is already granted, the screen opens at once with the same extras as
            // the post-grant path in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                //如果已经获得权限，直接启动activity
                val startActivity = getStartActivity()
                startActivity?.launch(getIntentWithParam(FaceMeetingActivity::class.java, this) {
                    putExtra("request_login", 100)
                })
            } else {
                // The Activity's own onRequestPermissionsResult receives the answer, matched by
                // requestCode.
                ActivityCompat.requestPermissions(
                    this, // 在Activity中或传入Activity引用
                    arrayOf(Manifest.permission.CAMERA),
                    requestCode
                )
            }
        }

        //实名
        mBinding.ivNameMeeting.setOnClickListener {
            //权限列表存在且不缺少32时进入实名会议页面，否则直接发起会议
            if (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms != null &&
                (AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(32) != false)
            ) {
                val startActivity = getStartActivity()
                startActivity?.launch(
                    getIntentWithParam(
                        RealNameMeetingActivity::class.java,
                        this
                    ) {
                        putExtra("request_login", 100)
                    }
                )
            } else {
                requestSearch()
            }
        }

        // With no logged-in user info, currentChild stays null, and requestSearch then stops with
        // the key_name_empty_check toast.
        AppLocalData.getInstance().loginUserInfo?.userInfo?.apply {
            currentChild = Child(
                userId = this.userId,
                userName = this.userName,
                position = this.organize?.company?.position,
                nickName = this.nickName,
                userIcon = this.userIcon
            )
        }
    }


    /**
     * Who the quick-start meeting is created for. Its userId becomes ownerId, its userName is
     * shown in the title and sent to joinMeeting, and its position is added to the title.
     */
    var currentChild: Child? = null


    private fun getSendTitle(): String {
        // The slash is added only when there is a position. For example, userName "Ann" and
        // position "Lead" give "Ann/Lead", while an empty position gives just "Ann".
        val posString =
            if (currentChild?.position.isNullOrEmpty()) "" else "/" + currentChild?.position
        // The name part is put into the localized key_initiated_meetings_send template with
        // String.format.
        return StringUtil.getStringNotNull(
            String.format(
                LanguageManager.getInstance()
                    .getValueByKey("key_initiated_meetings_send"),
                (currentChild?.userName ?: "") + posString
            )
        )
    }

    private fun requestSearch() {
        // Without an owner id no meeting can be ordered, so the user is told and no request is
        // sent.
        if (currentChild?.userId == null) {
            ToastUtils.show(
                LanguageManager.getInstance().getValueByKey("key_name_empty_check")
            )
            return
        }

        val addMeetingInfo = AddMeetingInfo()
        // Times are in epoch seconds. A begin time of 1000 gives an end time of 4600, a fixed
        // one-hour meeting.
        addMeetingInfo.beginTime = System.currentTimeMillis() / 1000
        addMeetingInfo.endTime = (addMeetingInfo.beginTime ?: 0) + 3600
        addMeetingInfo.ownerId = currentChild?.userId
        addMeetingInfo.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        addMeetingInfo.inviteOutside = false
        // Marks the request as an immediate meeting, restricted to invited people inside, with no
        // location.
        addMeetingInfo.quickStart = true
        addMeetingInfo.minutesWay = 0
        addMeetingInfo.meetingImage = 0
        addMeetingInfo.location = ""
        addMeetingInfo.title = getSendTitle()
        showLoadingDialog()
        // Each step observes the LiveData returned by the view model. A null emission is ignored,
        // so only a real result moves the chain on.
        viewModel.orderMeeting(addMeetingInfo).observe(this) {
            if (it == null) return@observe
            val meetingId = it.meetingId
            if (meetingId != null) {
                // The device MAC address goes as the last argument only when no user is logged in;
                // otherwise that argument is null.
                viewModel.queryMeetingDetail(
                    AppLocalData.getInstance().loginUserInfo?.sessionId,
                    meetingId,
                    if (AppLocalData.getInstance().loginUserInfo == null) {
                        SystemUtil.getMacAddress(this)
                    } else {
                        null
                    }
                ).observe(this) { meetingInfo ->
                    if (meetingInfo == null) return@observe
                    // canJoin must be true to go on. Otherwise the status and reason branch below
                    // only explains why.
                    if (meetingInfo.canJoin == true) {
                        // Taken when minutesWay is 1, or when minutesWay is 3 and someone other
                        // than the logged-in user owns the meeting. Only this branch adds
                        // av_is_record_key to the UnityActivity intent.
                        if ((meetingInfo.ownerId != AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
                                    && meetingInfo.setting?.minutesWay == 3)
                            || (meetingInfo.setting?.minutesWay == 1)
                        ) {
                            showLoadingDialog()
                            viewModel.joinMeeting(
                                AppLocalData.getInstance().loginUserInfo?.sessionId ?: "",
                                meetingInfo.meetingId,
                                currentChild?.userName,
                                if (AppLocalData.getInstance().loginUserInfo == null) {
                                    SystemUtil.getMacAddress(this)
                                } else {
                                    null
                                }
                            ).observe(this) {
                                if (it == null) return@observe
                                hideLoading()
                                // If DigiPeopleUtil rejects the returned meeting info, the chain
                                // stops here: nothing is saved and no screen is launched.
                                if (!DigiPeopleUtil.joinMeetingAble(it.meetingInfo)) {
                                    return@observe
                                }
                                // The saved name is the logged-in user's userName, which can
                                // differ from currentChild's.
                                AppLocalData.getInstance().saveMeetingName(AppLocalData.getInstance().loginUserInfo?.userInfo?.userName)
                                AppLocalData.getInstance()
                                    .saveMeetingNumber(it.meetingInfo?.meetingId)
                                startActivity?.launch(
                                    getIntentWithParam(UnityActivity::class.java, this) {
                                        putExtra("user_info", AppLocalData.getInstance().loginUserInfo)
                                        putExtra("av_is_record_key", true)
                                        putExtra("meeting_id", it.meetingInfo?.meetingId)
                                        putExtra("meeting_info", it.meetingInfo)
                                        // Runs on this Activity while the intent is being built,
                                        // before the launch. It unlocks this screen's orientation
                                        // when the system auto-rotate setting is on.
                                        autoRotationState()
                                    }
                                )
                                // The caller gets RESULT_OK with request_login set to -1L. Backing
                                // out then closes this screen behind the meeting.
                                val intent = Intent()
                                intent.putExtra("request_login", -1L)
                                setResult(Activity.RESULT_OK, intent)
                                onBackPressedDispatcher.onBackPressed()
                            }
                        } else {
                            // The same join as the branch above, but without the recording flag,
                            // and it does not show the loading dialog again.
                            viewModel.joinMeeting(
                                AppLocalData.getInstance().loginUserInfo?.sessionId ?: "",
                                meetingInfo.meetingId,
                                currentChild?.userName,
                                if (AppLocalData.getInstance().loginUserInfo == null) {
                                    SystemUtil.getMacAddress(this)
                                } else {
                                    null
                                }
                            ).observe(this) {
                                if (it == null) return@observe
                                hideLoadingDialog()
                                //权限被拒绝，屏蔽状态
                                if (!DigiPeopleUtil.joinMeetingAble(it.meetingInfo)) {
                                    return@observe
                                }
                                AppLocalData.getInstance().saveMeetingName(
                                    AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
                                )
                                AppLocalData.getInstance()
                                    .saveMeetingNumber(it.meetingInfo?.meetingId)
                                startActivity?.launch(
                                    getIntentWithParam(UnityActivity::class.java, this) {
                                        putExtra(
                                            "user_info",
                                            AppLocalData.getInstance().loginUserInfo
                                        )
                                        putExtra("meeting_id", it.meetingInfo?.meetingId)
                                        putExtra("meeting_info", it.meetingInfo)
                                        autoRotationState()
                                    }
                                )
                                val intent = Intent()
                                intent.putExtra("request_login", -1L)
                                setResult(Activity.RESULT_OK, intent)
                                onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    } else {
                        //不能入会
                        hideLoading()
                        // Status 2 shows the ended message and status 3 the cancelled message. Any
                        // other status shows the server's noJoinReason, and only when it is not
                        // empty.
                        if (meetingInfo.status == 2) {
                            ToastUtils.show(
                                LanguageManager.getInstance().getValueByKey("key_common_meeting_end")
                            )
                        } else if (meetingInfo.status == 3) {
                            ToastUtils.show(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_cancel")
                            )
                        } else {
                            if (!meetingInfo.noJoinReason.isNullOrEmpty()) {
                                ToastUtils.show(meetingInfo.noJoinReason)
                            }
                        }
                    }
                }
            } else {
                // An order result without a meetingId just ends the loading state, with no
                // message.
                hideLoading()
            }
        }
    }


    //设置屏幕可以旋转
    fun autoRotationState() {
        // Orientation is changed only when the system auto-rotate setting is enabled. Otherwise
        // the current requested orientation stays as it is.
        val isAutoRotation = CalUtil.isAutoRotationEnabled(this)
        if (isAutoRotation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        // A RESULT_OK from any screen launched through the base launcher, such as
        // FaceMeetingActivity or RealNameMeetingActivity, closes this screen too. The call is
        // skipped when the Activity is already finishing or destroyed.
        if (result.resultCode == RESULT_OK && !this.isDestroyed && !this.isFinishing) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
