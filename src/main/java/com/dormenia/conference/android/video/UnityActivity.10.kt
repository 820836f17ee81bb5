package com.dormenia.conference.android.video

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.SelectMeetingHostPopup
import com.dormenia.conference.android.base.filepicker.Constant
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.buss_util.ObjectUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCEngine

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    companion object {
        var ishare = false
        var isOtherUserShare = false
    }

    private var isOpenCaption = false

    private var attachmentsList: List<Attachment>? = null

    var myUserInfo: LoginInfoResponse? = null

    lateinit var mBinding: ActivityMeetingChatBinding

    var mRTCEngine: KLRTCEngine? = null

    private var showMoreDialog: ShowMoreDialog? = null
    var meetingId: String? = null

    private var meetingInfo: MeetingDetailInfo? = null
    lateinit var meeterUtil: MeeterListUtil
    private var isAttRead: Boolean? = null

    private var selectMeetingHostPopup: SelectMeetingHostPopup? = null

    var mRoomSettings: RoomSetting? = null

    private var isLoadShowMore = false


    var meetingImageType = 3

    val mHandler: Handler = Handler(Looper.getMainLooper())

    private fun showSelectMeetingHost() {
        var users: List<AttendeesList>? = null
        // With exactly two attendees left, the other one gets the presenter role straight away,
        // with no picker. If that attendee is AI-hosted, the room is closed instead.
        if (meeterUtil.allList.size == 2) {
            //只剩下两个人的时候麦位上的非当前用户可以随时转让主持人: 转让主持人成功后退出房间
            users = meeterUtil.allList.filter { it.userId != myUserInfo?.userInfo?.userId }
                .takeIf { it.isNotEmpty() }
            if (users != null) {
                LogUtils.log("剩余两个人直接转让主持人")
                if (users[0].isAIHosting) {
                    //剩了AI 则关闭房间
                    mRTCEngine?.closeRoom()
                } else {
                    // The transfer is issued before exitRoom, so the role is handed over while
                    // this user is still in the room. A null user id is sent as an empty string.
                    mRTCEngine?.transferPresenter(
                        myUserInfo?.userInfo?.userId ?: "",
                        users[0].userId
                            ?: ""
                    )
                    LogUtils.log("调用SDK exitRoom")
                    mRTCEngine?.exitRoom()
                }
            }
        } else {
            //剔除当前主持人
            users = meeterUtil.allList.filter { it.userId != myUserInfo?.userInfo?.userId }
            //剔除AI托管的用户
            users = users.filter { !it.isAIHosting }.takeIf { it.isNotEmpty() }
            // users is null when no one but this user and AI-hosted attendees remain. The run
            // branch then exits without transferring.
            users?.let { users ->
                //判断users是否只有一条，有一条直接转让主持人退出 无需选择界面
                if (users.size == 1) {
                    mRTCEngine?.transferPresenter(
                        myUserInfo?.userInfo?.userId ?: "",
                        users[0].userId ?: ""
                    )
                    LogUtils.log("调用SDK exitRoom")
                    mRTCEngine?.exitRoom()
                } else {
                    // filter keeps the same element objects, so clearing isChecked across allList
                    // also clears it in users. Only users[0] is then marked as the default choice.
                    meeterUtil?.allList?.filter { it.isChecked }?.takeIf { it.isNotEmpty() }
                        ?.forEach { m -> m.isChecked = false }
                    //默认选中第一个
                    users[0].isChecked = true
                    selectMeetingHostPopup =
                        SelectMeetingHostPopup(this, users,
                            HostViewClickListener(),
                            object : SelectMeetingHostPopup.OnSelectListener {
                                override fun onSelect(item: AttendeesList) {
                                    LogUtils.log("调用SDK 转让主持人transferPresenter")
                                    // AI hosting is checked again against the live allList,
                                    // because it may have changed since the picker was built.
                                    if (meeterUtil.allList.filter { it.userId == item.userId }[0].isAIHosting) {
                                        ToastUtils.show(
                                            LanguageManager.getInstance().getValueByKey(
                                                "key_not_transferred_an_ai_hosted"
                                            )
                                        )
                                    } else {
                                        mRTCEngine?.transferPresenter(
                                            myUserInfo?.userInfo?.userId
                                                ?: "", item.userId
                                                ?: ""
                                        )
                                        LogUtils.log("调用SDK exitRoom")
                                        mRTCEngine?.exitRoom()
                                    }
                                }
                            })
                    // Outside touches and the back key don't dismiss this picker, so it closes
                    // only through its own controls.
                    XPopup.Builder(this).autoDismiss(false).hasNavigationBar(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(selectMeetingHostPopup)
                        .show()
                }
            } ?: run {
                //没有可转让主持人的用户，直接退出房间
                LogUtils.log("调用SDK exitRoom")
                mRTCEngine?.exitRoom()
            }
        }

    }

    ///屏幕右侧按钮 更多 视图

    /// <summary>
    /// 展示更多的弹窗
    /// </summary>
    private fun showMore(v: View?) {
        if (v == null) return
        XPopup.Builder(this)
            .shadowBgColor(ContextCompat.getColor(this, com.dormenia.conference.android.base.R.color.transparent))
            .atView(v)
            .isClickThrough(false)
            .isViewMode(false)
            .hasShadowBg(false)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // The red dot shows only when isAttRead is explicitly false. A null value
                    // hides it, the same as true.
                    if (isAttRead != null && isAttRead != true) {
                        mBinding.fileMsgRed.visibility = View.VISIBLE
                    } else {
                        mBinding.fileMsgRed.visibility = View.GONE
                    }
                    // This resets the flag and releases the dialog, so the next showMore builds a
                    // fresh one.
                    isLoadShowMore = false
                    showMoreDialog?.onDestroy()
                }

                override fun onShow(popupView: BasePopupView) {

                }

            })
            .asCustom(
                ShowMoreDialog(
                    this@UnityActivity,
                    viewModel.meetingRecordStatus != 3 && viewModel.meetingRecordStatus != 0,
                    meetingImageType,
                    meetingInfo?.setting?.meetingScene == 2,
                    myUserInfo,
                    meeterUtil.presenter,
                    mRoomSettings,
                    //todo:是否会议主持人需要做极端情况的确认
                    (if (AppLocalData.getInstance().fromLinkDomain
                            .isNullOrEmpty()
                    ) (AppLocalData.getInstance()?.loginUserInfo?.userInfo?.userId == meetingInfo?.ownerId) else false),
                    attachmentsList?.size ?: 0,
                    meetingInfo?.setting?.meetingPwd + "",
                    meetingId + "",
                    meeterUtil.manager,
                    (isAttRead ?: null),
                    View.OnClickListener {
                        when (it.id) {
                            R.id.cl_check_in -> {
                                var checkInReq = CheckInReq()
                                checkInReq.meetingId = meetingId
                                // The session id is sent only for a login join. A link join sends
                                // null.
                                checkInReq.sessionId =
                                    if (AppLocalData.getInstance().fromLinkDomain
                                            .isNullOrEmpty()
                                    ) AppLocalData.getInstance().loginUserInfo?.sessionId else null
                                checkInReq.needFile = true // 是否要返回文件附件列表
                                viewModel.getCheckInList(checkInReq)
                                    .observe(this, CheckInResultHandler(this))
                            }

                            R.id.cl_record_manager -> {
                                //开启或关闭云录制
                                var roomSettings = RoomSetting()
                                // All other settings are nulled, so mInvokeCloudRecord is the only
                                // field carrying a value in this request.
                                roomSettings.allMute = null
                                roomSettings.allowUserOpenCamera = null
                                roomSettings.allowUserOpenMicrophone = null
                                roomSettings.allowUserShareScreen = null
                                roomSettings.allowUserChangeName = null
                                // This sends 3 while recording counts as active and 1 otherwise.
                                // For example, status 0 gives 1 and status 2 gives 3.
                                roomSettings.mInvokeCloudRecord =
                                    if (viewModel.meetingRecordStatus != 0 && viewModel.meetingRecordStatus != 3) 3 else 1
                                if (roomSettings.mInvokeCloudRecord == 1) {
                                    // clickStatus is set only for the request sending 1.
                                    viewModel.clickStatus = true
                                }


                                this.mRTCEngine?.changeRoomSettings(
                                    ObjectUtil.getRoomSettingParam(
                                        roomSettings
                                    )
                                );
                            }

                            R.id.cl_caption -> {
                                //开启字幕时先提示，5 秒后再置为开启字幕状态
                                if (!AppLocalData.getInstance().captionSwitch) {
                                    //开启状态 直接关闭 隐藏字幕view
                                    isOpenCaption = false
                                    hideCaption()
                                    LogUtils.log("关闭字幕")
                                } else {
                                    CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_caption)
                                    // The y offset of 260 keeps the caption toast 260 px above the
                                    // bottom edge.
                                    CustomToast.setGravity(Gravity.BOTTOM, 0, 260)
                                    CustomToast.show(
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_enabled_subtitles")
                                    )
                                    mHandler.postDelayed({
                                        // 延时执行的代码
                                        isOpenCaption = true
                                        LogUtils.log("打开字幕")
                                    }, 5000) // 5000 毫秒，即 5 秒
                                }
                            }

                            R.id.cl_virtual_bg -> {
                                checkBackground(1) // 展示 虚拟更换背景画面
                            }

                            R.id.cl_files -> {
                                // This marks attachments read before the popup opens, so the
                                // dismiss callback also keeps the red dot hidden.
                                isAttRead = true
                                mBinding.fileMsgRed.visibility = View.GONE
                                showFilesListPopup() // 展示 文件画面
                            }

                            R.id.cl_share -> {
                                showShareFilesListPopup() // 展示 分享内容画面
                            }

                            R.id.cl_xiaolu -> {
                                showAiPopup() // 展示 xiaolu 画面
                            }

                            R.id.cl_transcription -> {
                                transcriptionQuery() // 展示 转录内容画面
                            }
                        }
                    }
                ).also { showMoreDialog = it }
            ).show()
    }


    /**
     * maxNumber reaches ImagePickActivity as the Constant.MAX_NUMBER extra. Nothing is launched
     * while startActivity is null.
     */
    fun chooseImage(maxNumber: Int) {
        startActivity?.launch(
            getIntentWithParam(
                ImagePickActivity::class.java,
                this
            ) {
                putExtra(Constant.MAX_NUMBER, maxNumber)
            }
        )
    }

}
