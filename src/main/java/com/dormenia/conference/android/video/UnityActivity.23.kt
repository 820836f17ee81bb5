package com.dormenia.conference.android.video

import android.view.View
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.FileChoiceDialog
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.CheckInRes
import com.dormenia.conference.android.base.http.DeleteAttachmentReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.AiHelperPopup
import com.dormenia.conference.android.video.dialog.ApplicationListPopup
import com.dormenia.conference.android.video.dialog.CheckInPopup
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.video.dialog.MeetInfoPopup
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.util.BgDrawableUtil
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.symeren.rtcenginekit.api.KLRTCEngine

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {
     lateinit var mBinding: ActivityMeetingChatBinding

    lateinit var meeterUtil: MeeterListUtil

     var myUserInfo: LoginInfoResponse? = null


    var mRoomSettings: RoomSetting? = null


    /**
     * This value is read only when the AI popup is created.
     */
    var isOpenAudio=true

    var meetingDetailInfo: MeetingDetailInfo?=null//会议详情数据
        private set
    private var mediaAccessInfo: ArrayList<AttendeesList>?=null//房间内参会者信息列表
    private var netLevel: Int? = null
    private var applicationListPopup: ApplicationListPopup?=null


    var meetingId:String?=null


    private var meetingInfo: MeetingDetailInfo?=null//详情数据
    private var isShowMeetDetailDialog=false

    var mRTCEngine: KLRTCEngine? = null



    private var showAiDialog: AiHelperPopup?=null



    private var filePop: FilesListPopup?=null
    private var attachmentsList: List<Attachment>?=null

    private var isAttRead: Boolean?=null
    private var shareFilePop: ShareFilesListPopup?=null
    private var shareFileView: MeetingShareFileView?=null



    private fun showApplicationPopupp() {
        val popup = ApplicationListPopup(
            this, mRTCEngine, mediaAccessInfo,meeterUtil)
        // The back key does not close this popup; only a touch outside does.
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
        applicationListPopup = popup
    }
    private fun showMeetInfoPopup() {
        // No popup is shown until meeting details have been loaded into meetingInfo.
        val info = meetingInfo?:return
        val popup = MeetInfoPopup(this,info, myUserInfo,netLevel )
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    // onShow and onDismiss each flip the flag rather than set it, so the arrow on
                    // tvMeetName points one way while the popup is open and back after it closes.
                    // This relies on every show being paired with one dismiss.
                    isShowMeetDetailDialog = !isShowMeetDetailDialog
                    BgDrawableUtil.showUpDownImg(this@UnityActivity, mBinding.tvMeetName, isShowMeetDetailDialog)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    isShowMeetDetailDialog = !isShowMeetDetailDialog
                    BgDrawableUtil.showUpDownImg(this@UnityActivity, mBinding.tvMeetName, isShowMeetDetailDialog)
                }
            })
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .animationDuration(500)
            .asCustom(popup)
            .show()
    }

    private fun showAiPopup() {
        // isOpenAudio is passed by value, so the popup keeps the state it had when the popup was
        // created.
        val popup = AiHelperPopup(this, meeterUtil, meetingInfo,isOpenAudio)
        // The popup is stored before show() so other code can reach it while it is open.
        showAiDialog = popup
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .setPopupCallback(AiPopupCallback(popup))
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .asCustom(popup)
            .show()
    }

    /**
     * 选择文件弹窗
     */
    private fun selectFile() {
        val dialog = FileChoiceDialog(this) { view ->
            when (view?.id) {
                com.dormenia.conference.android.base.R.id.ll_file -> {
                    chooseFile()
                }
                com.dormenia.conference.android.base.R.id.ll_image -> {
                    chooseImage(9)
                }
            }
        }
        XPopup.Builder(this)
            .autoDismiss(false)
            .animationDuration(500)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(dialog)
            .show()
    }

    private fun chooseFile() {
        // If startActivity is null, no picker is launched.
        startActivity?.launch(getIntentWithParam(
            NormalFilePickActivity::class.java,
            this,
            ChooseFileCallback
        ))
    }

    private fun showFilesListPopup() {
        filePop = FilesListPopup(
            this, meetingInfo?.setting?.meetingScene==2, attachmentsList?.let { it as ArrayList<Attachment> },
            deleteListener = object :FilesListPopup.OnDeleteListener{
                override fun onDelete(attach: Attachment) {
                    val delReq = DeleteAttachmentReq().apply {
                        meetingId=this@UnityActivity.meetingId
                        fileId= attach.fileId
                        fileName=attach.fileName
                        userId= myUserInfo?.userInfo?.userId
                        userName= myUserInfo?.userInfo?.userName  //昵称可能存在多语言冲突，改用用户名
                            ?: LanguageManager.getInstance().getValueByKey("key_anonymous_user")
                        // The session id is sent only when fromLinkDomain is null or empty;
                        // otherwise it is sent as null.
                        sessionId= when {
                            AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() -> {
                                AppLocalData.getInstance().loginUserInfo?.sessionId
                            }
                            else -> null
                        }
                    }
                    // Each successful delete reloads the attachment list and then shows the toast.
                    viewModel.deleteAttachments(delReq).observe(this@UnityActivity){

                        getAttach()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                    }
                }
            },
            click = {
                when (it.id) {
                    R.id.tv_up_load_tip->{
                        selectFile()
                    }
                }
            }).apply {
            setIsOpenByMeeting(true)
        }
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // Closing the list counts the attachments as read: the unread state is cleared
                    // and the red dot is hidden.
                    isAttRead=null
                    mBinding.fileMsgRed.visibility= View.GONE
                }
            })
            .asCustom(filePop)
            .show()
    }

    /**
     * The checks run in order. If another user is already sharing, everyone is refused, including
     * admins. If the current user id is missing or not found in the attendee list, the result is
     * false with no toast. Roles 0 and 4 skip the room setting. For everyone else, only an
     * explicit false from isAllowUserShareScreen refuses; a null setting counts as allowed.
     */
    private fun isAllowShareFile(): Boolean {
        if (isOtherUserShare){
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_sharing"))
            return false
        }
        val obtainUsers =  myUserInfo?.userInfo?.userId?.let { meeterUtil.getObtainUsers(it) }?:return false
        //管理员和主讲人，服务器配置允许
        //参会者角色，管理员0和主讲人4为高权限角色
        if (obtainUsers.role==0||obtainUsers.role==4){
            return true
        }
        return if (mRoomSettings?.isAllowUserShareScreen==false) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_allow_share"))
            false
        } else true
    }

    private fun showShareFilesListPopup() {
        // The permission check runs before the popup is built, and again when sharing starts,
        // since the state can change while the popup is open.
        if (!isAllowShareFile())return
        shareFilePop = ShareFilesListPopup(
            this, false, attachmentsList?.let { it as ArrayList<Attachment> },
            deleteListener = object :ShareFilesListPopup.OnDeleteListener{
                override fun onDelete(attach: Attachment) {
                    val delReq = DeleteAttachmentReq().apply {
                        meetingId=this@UnityActivity.meetingId
                        fileId= attach.fileId
                        fileName=attach.fileName
                        userId= myUserInfo?.userInfo?.userId
                        userName= myUserInfo?.userInfo?.userName  //昵称可能存在多语言冲突，改用用户名
                            ?: LanguageManager.getInstance().getValueByKey("key_anonymous_user")
                        // The session id is sent only when fromLinkDomain is null or empty, the
                        // same rule as in the files list popup.
                        sessionId= when {
                            AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty() -> {
                                AppLocalData.getInstance().loginUserInfo?.sessionId
                            }
                            else -> null
                        }
                    }
                    viewModel.deleteAttachments(delReq).observe(this@UnityActivity){

                        getAttach()
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_delete"))
                    }
                }
            },
            click = {
                when (it.id) {
                    R.id.tv_start_share->{
                        val selectedData = shareFilePop?.selectedData
                        // With no selection or no attachments, the handler returns and the popup
                        // stays open.
                        if (selectedData==null
                            ||attachmentsList.isNullOrEmpty())return@ShareFilesListPopup
                        shareFilePop?.dismiss()
                        // The popup is dismissed before this check, so a refused share still
                        // closes it.
                        if (!isAllowShareFile())return@ShareFilesListPopup//防止过期
                        shareFileView?.open(attachmentsList!!, selectedData,
                            myUserInfo?.sessionId,
                            meetingId,
                            myUserInfo?.userInfo?.userId, )
                    }
                    R.id.cl_add_doc->{
                        chooseFile()
                    }
                    R.id.cl_add_img->{
                        chooseImage(9)
                    }
                }
            })
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .isViewMode(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    // The reference is cleared so that later shareFilePop?. calls in the click
                    // handler do nothing once the popup is gone.
                    shareFilePop=null
                    isAttRead=null
                    mBinding.fileMsgRed.visibility= View.GONE
                }
            })
            .asCustom(shareFilePop)
            .show()
    }

    internal fun showCheckInPopup(checkInList: List<CheckInRes>?) {
        XPopup.Builder(this)
            .enableDrag(false)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .asCustom(CheckInPopup(this, checkInList))
            .show()
    }

    companion object {
        /**
         * These live in the companion object, so all instances share them and they outlive the
         * activity. isAllowShareFile reads isOtherUserShare.
         */
        var isOtherUserShare=false

        var ishare=false
    }
}
