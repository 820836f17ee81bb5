package com.dormenia.conference.android.video

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.CustomToast
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.video.dialog.MeetingBgPopup
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.dormenia.conference.android.video.widget.MeetingShareFileView
import java.io.File

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>() ,
    FaceLandmarkerHelper.LandmarkerListener {
    lateinit var mBinding: ActivityMeetingChatBinding
    val mHandler: Handler = Handler(Looper.getMainLooper())
    private var isInVirtBgSetting = false

    var myUserInfo: LoginInfoResponse? = null
    private var attachmentsList: List<Attachment>? = null
    var meetingId: String? = null
    private var meetingInfo: MeetingDetailInfo? = null
    private var meetingImageSettingType = 3
    var meetingImageType = 3
    private var virtualHumanUrl = "DigitalHuman_1"
    private fun initvirtualHuman() {
        // The !! throws if meetingInfo, its setting or meetingImage is null, so meetingInfo must
        // be loaded before this runs. A setting of 0 is treated like 3.
        meetingImageSettingType = meetingInfo?.setting?.meetingImage!!
        if(meetingImageSettingType == 0){
            meetingImageSettingType = 3
        }

        var vurl:String? = null
        if(intent.hasExtra("virtual_image_select_type_key")) {
            vurl=intent.getStringExtra("virtual_image_select_type_key").toString()
            meetingImageType = intent.getIntExtra("select_image_type_key", 0)
            // A type passed in by the caller wins over the meeting setting, but 0 and 3 still fall
            // back to 1.
            if(meetingImageType == 0 || meetingImageType == 3){
                meetingImageType = 1
            }
        }else{
            meetingImageType = meetingImageSettingType
            if(meetingImageType == 3 || meetingImageType == 0){
                meetingImageType = 1
            }
        }

        if(vurl.isNullOrEmpty()){
            myUserInfo?.apply {
                userInfo?.apply {
                    // The default is applied asynchronously, so virtualHumanUrl keeps
                    // "DigitalHuman_1" until the observer fires, and it fires again on every new
                    // value.
                    val ah = viewModel?.idiotGetDefault(sessionId)
                    ah?.observe(this@UnityActivity) {
                        mHandler.post {
                            setDefaultVirtualHumanUrl(it, userId)
                        }
                    }
                }
            }
        }else{
            virtualHumanUrl = vurl!!
        }

        // Settings 1 and 2 override any choice made above and show a toast. Only setting 3 (or 0)
        // leaves the caller's or fallback type in place.
        when(meetingImageSettingType){
            1 -> {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_only_for_real_human"))
                meetingImageType = 1
            }
            2 -> {
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_only_for_digital_human"))
                meetingImageType = 2
            }
        }
    }


    private var shareFileView: MeetingShareFileView? = null
    private var filePop: FilesListPopup? = null
    private var shareFilePop: ShareFilesListPopup? = null
    private var meetingBgPopup: MeetingBgPopup? = null
    private var showMoreDialog: ShowMoreDialog? = null
    private fun getAttach() {
        val req = GetMeetingAttachmentReq()
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain
        // The login sessionId is sent only when fromLinkDomain is non-empty; otherwise the request
        // goes without one.
        req.sessionId = if (!fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null
        req.meetingId = meetingId
        val attachRet = viewModel.getMeetingAttachment(req)
        attachRet.observe(this) {
            attachmentsList = it?.attachments
            attachmentsList?.apply {
                for(item in this){
                    // Entries from the server are marked 0, unlike locally picked files, which
                    // start at 1 while they upload.
                    item.fileStatus = 0
                }
            }
            // With no attachment list, the count shown is 0.
            showMoreDialog?.refreshCount(attachmentsList?.size ?: 0)
            filePop?.addData(attachmentsList)
            shareFilePop?.addData(attachmentsList)
            shareFileView?.updateAttachments(attachmentsList)
        }

        mBinding.vpImagePick.enable()
        mBinding.vpImagePick.setOnClickListener {
            landScreenShowHideTitle()
        }
    }

    private fun checkIn(isFace:Boolean, image: String?){
        // A non-face check-in is skipped for the meeting owner; face check-ins always go through.
        if(!isFace && meetingInfo?.ownerId == myUserInfo?.userInfo?.userId){
            return
        }
        val checkRet = viewModel.checkIn(CheckInReq().apply req@{
            myUserInfo?.apply {
                if (userInfo?.isAnonymous == true) {
                    this@req.anonymousUserId = userInfo?.userId
                }
                // Anonymous users are identified by anonymousUserId and send no sessionId.
                this@req.sessionId = if (userInfo?.isAnonymous == true) null else sessionId
            }
            this.meetingId = this@UnityActivity.meetingId
            if (isFace)
                this.image = image
        })
        checkRet.observe(this) {checkRet ->
            if (viewModel.checkSuccess && isFace) {
                return@observe
            }
            if(isFace){
                viewModel.isCheckSuccess(true)
            }
            checkRet?.apply data@{
                // An empty successUsers list is treated like null, so no toast is shown for it.
                successUsers?.ifEmpty { null }?.apply {
                    var userInfo = ""
                    for (res in this) {
                        // Every name is followed by "、", and substring(0, length - 1) drops the
                        // last one. For example, "A、B、" becomes "A、B".
                        userInfo += (res.userName ?: "") + "、"
                    }
                    val notRecogCount = this@data.notRecogNum ?: 0

                    userInfo.ifEmpty {
                        null
                    }?.apply {
                        CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast)
                        CustomToast.show(
                            if (notRecogCount == 0)
                                substring(0, length - 1) + LanguageManager.getInstance().getValueByKey("key_main_face")
                            else
                                substring(0, length - 1) + LanguageManager.getInstance().getValueByKey("key_main_face") + "，" + notRecogCount + LanguageManager.getInstance().getValueByKey("key_main_failed")
                        )
                    }
                }
            }?: run {
                // This runs only when the response itself is null, because apply returns its
                // non-null receiver and so never reaches the elvis.
                CustomToast.setView(com.dormenia.conference.android.base.R.layout.custom_toast_check_in)
                CustomToast.show(myUserInfo?.userInfo?.userName + LanguageManager.getInstance().getValueByKey("key_meeting_sign_success"))
            }
        }
    }

    /**
     * The result is routed by which extra key it carries: contacts, picked images or picked files.
     * Results without RESULT_OK or data are ignored.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (null != intent) {
                if (intent.hasExtra("key_contact_small")) {
                    val data: ArrayList<Child>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        data = intent.getParcelableArrayListExtra(
                            "key_contact_small",
                            Child::class.java
                        )
                    }else{
                        data =  intent.getParcelableArrayListExtra<Child>(
                            "key_contact_small"
                        )
                    }
                    sendInviteBack(data)
                }else if(intent.hasExtra("ResultPickImage")) {
                    val selectList: ArrayList<ImageFile>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        selectList = intent.getParcelableArrayListExtra<ImageFile>(
                            "ResultPickImage", ImageFile::class.java)
                    }else{
                        selectList = intent.getParcelableArrayListExtra<ImageFile>(
                            "ResultPickImage")
                    }

                    // While the virtual background is being set, picked images go to that popup
                    // and are not uploaded as attachments.
                    if(isInVirtBgSetting){
                        meetingBgPopup?.chooseFileResult(selectList)
                    }else {
                        if (!selectList.isNullOrEmpty()) {
                            for (item in selectList) {
                                val file = Attachment().apply {
                                    fileName =
                                        item.name + StringUtil.getStringNotNull(
                                            StringUtil.getFileExtension(item.path)
                                        )
                                    name =
                                        item.name + StringUtil.getStringNotNull(
                                            StringUtil.getFileExtension(item.path)
                                        )
                                    // A status of 1 marks a local upload in progress. Entries
                                    // loaded from the server are set to 0 in getAttach.
                                    fileStatus = 1
                                    fileType = 1
                                    filePath = item.path
                                    fileProgress = 0
                                    // fileUnique comes from this Attachment's hashCode, and the
                                    // same value is passed to upLoadFile, which ties the upload to
                                    // this list entry.
                                    fileUnique = this.hashCode()
                                }
                                filePop?.addData(file)
                                shareFilePop?.addData(file)
                                upLoadFile(File(item.path), file.fileUnique)
                            }
                        }
                    }
                } else if(intent.hasExtra("ResultPickFILE")) {
                    val selectList: ArrayList<NormalFile>?
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        selectList = intent.getParcelableArrayListExtra<NormalFile>(
                            "ResultPickFILE", NormalFile::class.java)
                    }else{
                        selectList = intent.getParcelableArrayListExtra<NormalFile>(
                            "ResultPickFILE")
                    }

                    // Picked documents are handled like images, with the same fields including
                    // fileType 1, but they never go to the background popup.
                    if (!selectList.isNullOrEmpty()) {
                        for (item in selectList) {
                            val file = Attachment().apply {
                                fileName =
                                    item.name + StringUtil.getStringNotNull(
                                        StringUtil.getFileExtension(item.path)
                                    )
                                name =
                                    item.name + StringUtil.getStringNotNull(
                                        StringUtil.getFileExtension(item.path)
                                    )
                                fileStatus = 1
                                fileType = 1
                                filePath = item.path
                                fileProgress = 0
                                fileUnique = this.hashCode()
                            }
                            filePop?.addData(file)
                            shareFilePop?.addData(file)
                            upLoadFile(File(item.path), file.fileUnique)
                        }
                    }
                }
            }
        }
    }

}
