package com.dormenia.conference.android.video

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.InviteMeetingReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.dialog.FilesListPopup
import com.dormenia.conference.android.video.dialog.ShareFilesListPopup
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import java.io.File

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    var meetingId: String? = null

    private var myUserInfo: LoginInfoResponse? = null

    private var shareFilePop: ShareFilesListPopup? = null

    private var filePop: FilesListPopup? = null

    private var iSearchTips = false

    private fun sendInviteBack(data: ArrayList<Child>?) {
        // A null or empty selection sends no invite request.
        if (!data.isNullOrEmpty()) {
            // Entries with a unit number are invited by unit, the others by user id
            val unitNos: MutableList<String> = ArrayList()
            val userIds: MutableList<String> = ArrayList()
            for (search in data) {
                // An entry with both a unit number and a user id goes only into unitNos. An entry
                // with neither is dropped.
                if (!search.unitNo.isNullOrEmpty()) {
                    unitNos.add(search.unitNo!!)
                } else if (!search.userId.isNullOrEmpty()) {
                    userIds.add(search.userId!!)
                }
            }
            val req = InviteMeetingReq()
            req.sessionId = myUserInfo?.sessionId
            req.meetingId = meetingId
            // An empty list leaves the request field unset instead of sending an empty list.
            if (unitNos.isNotEmpty()) {
                req.unitNos = unitNos
            }
            if (userIds.isNotEmpty()) {
                req.userIds = userIds
            }
            viewModel.invite(req).observe(this) {
                // The flag silences only the next success toast and is reset after every invite
                // result, so later invites show the toast again.
                if (!iSearchTips) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_meeting_had_sent"))
                }
                iSearchTips = false
            }
        }
    }

    fun isAnonymous():Boolean{
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain
        // A non-empty link domain alone makes the user anonymous, whatever the user info says.
        if (!fromLinkDomain.isNullOrEmpty() || myUserInfo?.userInfo?.isAnonymous == true) {
            return true
        }
        return false
    }

    private fun upLoadFile(file: File, type: Int) {
        val url = "${AppLocalData.getInstance().url}/UsersCtr/meetingmanager/meetingattachment"
        val appid = AppLocalData.getInstance().upLoadConfig.appid
        val store = AppLocalData.getInstance().upLoadConfig.store
        val fromLinkDomain = AppLocalData.getInstance().fromLinkDomain

        // Uploads from a link domain send no session id, even when login info is stored.
        val sessionId = if(fromLinkDomain.isNullOrEmpty()){
            AppLocalData.getInstance().loginUserInfo?.sessionId
        }else{
            null
        }

        val uploader = myUserInfo?.userInfo?.userId
        val nickName = myUserInfo?.userInfo?.userName ?: LanguageManager.getInstance().getValueByKey(
            "key_anonymous_user"
        )
        viewModel.uploadCommonFile(
            url,
            file,
            null,
            type,
            appid,
            store,
            sessionId,
            meetingId,
            uploader,
            nickName,
            file.name
        ).observe(this) {
            // A null result skips the attachment reload and popup refresh.
            if (it != null) {
                getAttach()
                filePop?.refreshUi(it.file)
                shareFilePop?.refreshUi(it.file)
            }
        }
    }

    override fun onCreateMap(savedInstanceState: Bundle?) {
        super.onCreateMap(savedInstanceState)

        viewModel.initSentry(this)
    }
}
