/*
 * Exposes the app's backend calls as suspend functions for coroutine callers. All but one method
 * hand a lambda that calls RetrofitClient.service to the inherited request helper and return the
 * ResponseData it yields. The upload methods first build a multipart file part, wrapped in
 * ProgressRequestBody when a progress callback is given. They then add text fields through the
 * private part() extension. The class keeps no fields of its own, and joinMeeting is the only
 * method that also reads shared login data from AppLocalData.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.filepicker.upload.ProgressRequestBody
import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.ApiService
import com.dormenia.conference.android.base.http.AttendeeSumInfo
import com.dormenia.conference.android.base.http.BeKickOutOrgMeetingReq
import com.dormenia.conference.android.base.http.CIpTranslateRsp
import com.dormenia.conference.android.base.http.CRefreshtoken
import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.CUserUnRegisterReq
import com.dormenia.conference.android.base.http.ChangeMeetUserNameReq
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.CheckInRspData
import com.dormenia.conference.android.base.http.CheckList
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.http.CustodyMinutesReq
import com.dormenia.conference.android.base.http.DefaultDigitals
import com.dormenia.conference.android.base.http.DeleteAttachmentReq
import com.dormenia.conference.android.base.http.EnterMeetSetting
import com.dormenia.conference.android.base.http.FileConfig
import com.dormenia.conference.android.base.http.FileData
import com.dormenia.conference.android.base.http.FreshToken
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.http.GetSingleAttachmentReq
import com.dormenia.conference.android.base.http.GetSingleAttachmentRsp
import com.dormenia.conference.android.base.http.GetUploadUrlRsp
import com.dormenia.conference.android.base.http.HideHistoryReq
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotDelHumansReq
import com.dormenia.conference.android.base.http.IdiotGenHumanReq
import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import com.dormenia.conference.android.base.http.IdiotSetDefaultReq
import com.dormenia.conference.android.base.http.InviteMeetingReq
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LicenseConfig
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginPriorityResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.MeetingAttachmentRes
import com.dormenia.conference.android.base.http.MeetingBackgroundCommonReq
import com.dormenia.conference.android.base.http.MeetingBackgroundData
import com.dormenia.conference.android.base.http.MeetingBackgroundDelReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.MemoirResp
import com.dormenia.conference.android.base.http.ModifyMeetingPwdReq
import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.OrderMeetingRes
import com.dormenia.conference.android.base.http.QuickSetting
import com.dormenia.conference.android.base.http.ReadContentRsp
import com.dormenia.conference.android.base.http.RecognitionReq
import com.dormenia.conference.android.base.http.RecognitionRes
import com.dormenia.conference.android.base.http.RegisterEmail
import com.dormenia.conference.android.base.http.RegisterEmailResponse
import com.dormenia.conference.android.base.http.RegisterUser
import com.dormenia.conference.android.base.http.RemarkNameReq
import com.dormenia.conference.android.base.http.ReportOutOrgMeetingRsp
import com.dormenia.conference.android.base.http.ResetUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SelectUserReq
import com.dormenia.conference.android.base.http.ServiceTime
import com.dormenia.conference.android.base.http.SetLang
import com.dormenia.conference.android.base.http.Share
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.http.SummaryRecordRsp
import com.dormenia.conference.android.base.http.SummaryTextStatus
import com.dormenia.conference.android.base.http.TranscriptionDataRecordHistory
import com.dormenia.conference.android.base.http.TranscriptionRecordRsp
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.http.VerifyCodeRsp
import com.dormenia.conference.android.base.http.VoiceRegisterReq
import com.dormenia.conference.android.base.http.VoiceResult
import com.dormenia.conference.android.base.ui.BaseRepository
import com.dormenia.conference.android.base.AppLocalData

import java.io.File
import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * There are no fields here. Every method reads RetrofitClient.service, or serviceUpload, at call
 * time, so each call uses whatever service object RetrofitClient holds when it runs.
 */
class CommonRepository : BaseRepository() {

    // A text field of a multipart upload; null or empty fields are left out.
    private fun String?.part(): RequestBody? = this?.takeIf { it.isNotEmpty() }?.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The nested list type comes back unchanged from the service; any grouping it carries is
     * decided there, not here.
     */
    suspend fun getMeetingData(sessionId: String?): ResponseData<List<List<MeetingDetailInfo>>> {
        return request { RetrofitClient.service.getMeetingData(sessionId) }
    }

    /**
     * All four arguments go to the service in the same order, nulls included. No range check is
     * made, so a start later than end is sent as given.
     */
    suspend fun getHistoryMeetingData(sessionId: String?, start: Long?, end: Long?, subStr: String?): ResponseData<List<List<MeetingDetailInfo>>> {
        return request { RetrofitClient.service.getHistoryMeetingData(sessionId, start,end,subStr) }
    }

    /**
     * Has the same signature and pass-through as getHistoryMeetingData; only the service method
     * called differs.
     */
    suspend fun getOutHistoryMeetingData(sessionId: String?, start: Long?, end: Long?, subStr: String?): ResponseData<List<List<MeetingDetailInfo>>> {
        return request { RetrofitClient.service.getOutHistoryMeetingData(sessionId, start,end,subStr) }
    }

    /**
     * login, verifyLogin, emailLogin and cuserlogin all take a LoginReq and return
     * LoginInfoResponse. They differ only in the service method they call, so the caller picks the
     * login flow by picking the method.
     */
    suspend fun login(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
        return request { RetrofitClient.service.login(loginReq) }
    }
    suspend fun verifyLogin(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
        return request { RetrofitClient.service.verifyLogin(loginReq) }
    }
    suspend fun emailLogin(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
        return request { RetrofitClient.service.emailLogin(loginReq) }
    }
    suspend fun cuserlogin(loginReq: LoginReq): ResponseData<LoginInfoResponse> {
        return request { RetrofitClient.service.cuserlogin(loginReq) }
    }
    /**
     * Only the session id is sent; this method does not touch AppLocalData or any other local
     * state.
     */
    suspend fun logout(sessionId: String?): ResponseData<Any> {
        return request { RetrofitClient.service.logout(sessionId) }
    }

    /**
     * subStr is forwarded as is; a null or empty search string is not filtered out here.
     */
    suspend fun getUserByName(sessionId: String?, subStr: String?): ResponseData<Child> {
        return request { RetrofitClient.service.getUserByName(sessionId,subStr) }
    }

    /**
     * Only the first three arguments are required. A call such as queryMeetingDetail(s, m, mac)
     * still sends all six values, with linkSuffix null and both flags false.
     */
    suspend fun queryMeetingDetail(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false,
        modifyAll: Boolean = false
    ): ResponseData<MeetingDetailInfo> {
        return request { RetrofitClient.service.queryMeetingDetail(sessionId, meetingId, macAddress, linkSuffix, isFromHistory, modifyAll) }
    }

    /**
     * Because it calls the detail endpoint, the result is a full MeetingDetailInfo rather than a
     * smaller status object.
     */
    suspend fun queryMeetingStatus(
        sessionId: String?,
        meetingId: String?,
        macAddress: String?,
        linkSuffix: String? = null,
        isFromHistory: Boolean = false,
        modifyAll: Boolean = false
    ): ResponseData<MeetingDetailInfo> {
        // This takes the same parameters and defaults as queryMeetingDetail: the status is read
        // through the meeting detail endpoint.
        return request { RetrofitClient.service.queryMeetingDetail(sessionId, meetingId, macAddress, linkSuffix, isFromHistory, modifyAll) }
    }

    suspend fun cancelMeeting(sessionId: String?, meetingId: String?): ResponseData<Any> {
        return request { RetrofitClient.service.cancelMeeting(sessionId, meetingId) }
    }

    /**
     * Besides its four arguments, it reads the logged-in user's id and icon from AppLocalData when
     * called. If loginUserInfo or its userInfo is null, both are sent as null instead of the call
     * failing here.
     */
    suspend fun joinMeeting(sessionId: String?, meetingId: String?, userName: String?, macAddress: String?): ResponseData<JoinMeetingRes> {
        return request { RetrofitClient.service.joinMeeting(sessionId, meetingId, userName, macAddress,
            AppLocalData.instance.loginUserInfo?.userInfo?.userId, AppLocalData.instance.loginUserInfo?.userInfo?.userIcon) }
    }

    /**
     * orderMeeting and modifyMeeting both take an AddMeetingInfo. modifyMeeting passes the
     * meetingId separately, so the same object type serves both.
     */
    suspend fun orderMeeting(addMeetingInfo: AddMeetingInfo): ResponseData<OrderMeetingRes> {
        return request { RetrofitClient.service.orderMeeting(addMeetingInfo) }
    }

    suspend fun modifyMeeting(addMeetingInfo: AddMeetingInfo, meetingId: String?): ResponseData<Any> {
        return request { RetrofitClient.service.modifyMeeting(addMeetingInfo, meetingId) }
    }

    /**
     * The public name differs from the service call: this forwards to getSumInfo.
     */
    suspend fun getAttendeeSumInfo(sessionId: String?, meetingId: String?): ResponseData<List<AttendeeSumInfo>> {
        return request { RetrofitClient.service.getSumInfo(sessionId, meetingId) }
    }

    /**
     * Returns a Child looked up by userId; getChildInfoList below returns the same type looked up
     * by unitNo.
     */
    suspend fun getUserDepartmentInfo(sessionId: String?, userId: String?): ResponseData<Child> {
        return request { RetrofitClient.service.getUserDepartmentInfo(sessionId, userId) }
    }

    suspend fun getChildInfoList(sessionId: String?, unitNo: String?): ResponseData<Child> {
        return request { RetrofitClient.service.getChildInfoList(sessionId, unitNo) }
    }

    suspend fun invite(inviteMeetingReq: InviteMeetingReq): ResponseData<Any> {
        return request { RetrofitClient.service.invite(inviteMeetingReq) }
    }

    /**
     * endMeet and exitMeet take the same three values. exitMeet adds isException, which defaults
     * to false, so ordinary exits can leave it out.
     */
    suspend fun endMeet(sessionId: String?, meetingId: String?, anonymousUserId: String?): ResponseData<Any> {
        return request { RetrofitClient.service.endMeet(sessionId, meetingId, anonymousUserId) }
    }

    suspend fun exitMeet(sessionId: String?, meetingId: String?, anonymousUserId: String?, isException: Boolean = false): ResponseData<Any> {
        return request { RetrofitClient.service.exitMeet(sessionId, meetingId, anonymousUserId, isException) }
    }

    /**
     * checkIn and checkInList both take a CheckInReq but return different types, CheckInRspData
     * and CheckList.
     */
    suspend fun checkIn(checkInReq: CheckInReq): ResponseData<CheckInRspData> {
        return request { RetrofitClient.service.checkIn(checkInReq) }
    }

    /**
     * The service result is returned as a java.util.ArrayList of Child, matching the ArrayList
     * import above.
     */
    suspend fun selectContactUsers(selectInReq: SelectUserReq): ResponseData<ArrayList<Child>> {
        return request { RetrofitClient.service.selectContactUsers(selectInReq) }
    }

    /**
     * querySummaryTextStatus and createSummaryText take the same session and meeting ids. Nothing
     * here orders the two calls, so the caller decides when to create and when to check.
     */
    suspend fun querySummaryTextStatus(sessionId: String?, meetingId: String?): ResponseData<SummaryTextStatus> {
        return request { RetrofitClient.service.querySummaryTextStatus(sessionId, meetingId) }
    }

    suspend fun createSummaryText(sessionId: String?, meetingId: String?): ResponseData<Any> {
        return request { RetrofitClient.service.createSummaryText(sessionId, meetingId) }
    }

    /**
     * getRecordUrl and getVideoUrl both return SummaryRecordRsp for a session and meeting pair but
     * call different service methods.
     */
    suspend fun getRecordUrl(sessionId: String?, meetingId: String?): ResponseData<SummaryRecordRsp> {
        return request { RetrofitClient.service.getRecordUrl(sessionId, meetingId) }
    }

    /**
     * The three values are packed into one Share object. The userIds list goes in as given, so an
     * empty list is sent empty rather than skipped.
     */
    suspend fun shareMinutes(sessionId: String?, meetingId: String?, userIds: List<String>): ResponseData<Any> {
        return request { RetrofitClient.service.shareMinutes(Share(sessionId, meetingId, userIds)) }
    }

    /**
     * Forwards the RecognitionReq unchanged and returns the RecognitionRes from the service.
     */
    suspend fun recognitionFace(recognitionReq: RecognitionReq): ResponseData<RecognitionRes> {
        return request { RetrofitClient.service.recognitionFace(recognitionReq) }
    }

    suspend fun changeMeetUserName(req: ChangeMeetUserNameReq): ResponseData<Any> {
        return request { RetrofitClient.service.changeMeetUserName(req) }
    }

    /**
     * Needs the session id as well as the userId whose info is wanted.
     */
    suspend fun getUserInfo(sessionId: String?, userId: String?): ResponseData<UserInfo> {
        return request { RetrofitClient.service.getUserInfo(sessionId, userId) }
    }

    suspend fun checkInList(checkInListReq: CheckInReq): ResponseData<CheckList> {
        return request { RetrofitClient.service.checkInList(checkInListReq) }
    }

    /**
     * Two overloads share this name. This one takes a session id and returns QuickSetting, while
     * the next takes a QuickSetting object and returns ResponseData<Any>. A null literal can only
     * match this one, because the other parameter is non-null.
     */
    suspend fun quickSetting(sessionId: String?): ResponseData<QuickSetting> {
        return request { RetrofitClient.service.quickSetting(sessionId) }
    }

    suspend fun quickSetting(setting: QuickSetting): ResponseData<Any> {
        return request { RetrofitClient.service.quickSetting(setting) }
    }

    /**
     * The method name getMemoriDetail and its MemoirResp result are used exactly as the service
     * declares them.
     */
    suspend fun getMemoriDetail(sessionId: String?, meetingId: String?): ResponseData<MemoirResp> {
        return request { RetrofitClient.service.getMemoriDetail(sessionId, meetingId) }
    }

    suspend fun setLang(lang: SetLang): ResponseData<Any> {
        return request { RetrofitClient.service.setLang(lang) }
    }

    /**
     * Takes no arguments, so nothing user-specific is passed from this method.
     */
    suspend fun checkVersion(): ResponseData<AcqLatestVersionRsp> {
        return request { RetrofitClient.service.checkVersion() }
    }

    suspend fun hideHistory(historyReq: HideHistoryReq): ResponseData<Any> {
        return request { RetrofitClient.service.hideHistory(historyReq) }
    }

    /**
     * getEnterMeetSetting returns an EnterMeetSetting, and enterMeetSet sends one back. The same
     * type can be read, changed and sent again.
     */
    suspend fun getEnterMeetSetting(sessionId: String?): ResponseData<EnterMeetSetting> {
        return request { RetrofitClient.service.getEnterMeetSetting(sessionId) }
    }

    suspend fun enterMeetSet(setting: EnterMeetSetting): ResponseData<Any> {
        return request { RetrofitClient.service.enterMeetSet(setting) }
    }

    suspend fun readContents(sessionId: String?): ResponseData<ReadContentRsp> {
        return request { RetrofitClient.service.readContents(sessionId) }
    }

    /**
     * num is forwarded without checks; zero or negative counts reach the service as given.
     */
    suspend fun getUploadUrl(sessionId: String?, num: Int): ResponseData<GetUploadUrlRsp> {
        return request { RetrofitClient.service.getUploadUrl(sessionId, num) }
    }

    /**
     * 通用上传
     */
    suspend fun uploadCommonFile(
        path: String?,
        file: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0
    ): String {
        // With a callback, ProgressRequestBody wraps the file, a null fileUnique becomes 0, and
        // the lambda passes both reported values unchanged to onProgressUpdate. Without a
        // callback, asRequestBody uses MultipartBody.FORM, which is also the multipart/form-data
        // type. Both branches therefore declare the same content type.
        val requestBody: RequestBody = if (callBack != null) {
            ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data"){
                    num, progress -> callBack.onProgressUpdate(num,progress)
            }
        } else {
            file.asRequestBody(MultipartBody.FORM)
        }
        if (requestBody == null) {
            return ""
        } else {
            // The part is named "file" and carries file.name as its filename. Unlike every other
            // method, this call goes to serviceUpload outside request and returns its String
            // directly rather than a ResponseData.
            val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            return RetrofitClient.serviceUpload.uploadCommonFile(path, partBody)
        }
    }
    /**
     * 文件上传
     */
    suspend fun upload(
        path: String?,
        file: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0,
        appId:String? = null,
        store:String? =null,
        sessionId:String? = null,
        meetingId:String?,
        userId:String?,
        userName:String?,
        name:String? =null,
    ): ResponseData<FileData> {
        // Here, unlike uploadCommonFile, the file body is built inside the block given to request.
        // meetingId, userId and userName have no defaults but come after defaulted parameters.
        // Callers must therefore pass them by name, or supply every earlier argument in order.
        return request {
            val requestBody: RequestBody = if (callBack != null) {
                ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data"){
                        num, progress -> callBack.onProgressUpdate(num,progress)
                }
            } else {
                file.asRequestBody(MultipartBody.FORM)
            }
            // The file part uses the same "file" field name and file.name filename as the other
            // uploads.
            val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            // The text fields go as text/plain parts; empty ones are left out.
            RetrofitClient.service.uploadFile(path, appId.part(), store.part(), sessionId.part(), meetingId.part(), userId.part(), userName.part(), name.part(), partBody)
        }
    }

    /**
     * Forwards the VoiceRegisterReq unchanged and returns a VoiceResult.
     */
    suspend fun getVoiceRegisterReq(voiceRegisterReq: VoiceRegisterReq): ResponseData<VoiceResult> {
        return request { RetrofitClient.service.getVoiceRegisterReq(voiceRegisterReq) }
    }

    /**
     * deleteAttachments and getMeetingAttachment each send their request object unchanged; neither
     * touches local state.
     */
    suspend fun deleteAttachments(deleteAttachmentReq: DeleteAttachmentReq): ResponseData<Any> {
        return request { RetrofitClient.service.deleteAttachments(deleteAttachmentReq) }
    }

    suspend fun getMeetingAttachment(getMeetingAttachmentReq: GetMeetingAttachmentReq): ResponseData<MeetingAttachmentRes> {
        return request { RetrofitClient.service.getMeetingAttachment(getMeetingAttachmentReq) }
    }

    /**
     * posX is an Int here but a String in getPhoneSmsverifycode. Each value is forwarded in the
     * type its own service method declares.
     */
    suspend fun getVerifyCode(userId:String?,type:Int?,posX:Int?): ResponseData<VerifyCodeRsp>{
        return request { RetrofitClient.service.getVerifyCode(userId,type,posX) }
    }

    suspend fun cEmailDestroySend(cData:CSlideVerifyCodeRsp):ResponseData<VerifyCodeRsp>{
        return request { RetrofitClient.service.cEmailDestroySend(cData) }
    }

    /**
     * The public name differs from the service call: this forwards to csmssliderregistersend.
     */
    suspend fun csmssliderVerifyCode(cData:CSlideVerifyCodeRsp):ResponseData<VerifyCodeRsp>{
        return request { RetrofitClient.service.csmssliderregistersend(cData) }
    }

    suspend fun cUserunregister(cData:CUserUnRegisterReq):ResponseData<Any>{
        return request { RetrofitClient.service.cUserunregister(cData) }
    }

    suspend fun getPhoneSmsverifycode(tel:String?,posX:String?): ResponseData<VerifyCodeRsp>{
        return request { RetrofitClient.service.getPhoneSmsverifycode(tel,posX) }
    }

    /**
     * registerUser takes a RegisterUser, while cRegisterUser and cUserUpdateInfo both take a
     * CRegisterUser. The same CRegisterUser type serves both registration and update.
     */
    suspend fun registerUser(registerReq: RegisterUser): ResponseData<Any> {
        return request { RetrofitClient.service.registerUser(registerReq) }
    }

    suspend fun cRegisterUser(registerReq: CRegisterUser): ResponseData<Any> {
        return request { RetrofitClient.service.cRegisterUser(registerReq) }
    }

    suspend fun cUserUpdateInfo(registerReq: CRegisterUser): ResponseData<Any> {
        return request { RetrofitClient.service.cUserUpdateInfo(registerReq) }
    }

    /**
     * Returns a RegisterEmailResponse, whereas cEmailCheck and cEmailForgetCheck below return a
     * RegisterEmail.
     */
    suspend fun registerEmail(registerReq: RegisterEmail): ResponseData<RegisterEmailResponse> {
        return request { RetrofitClient.service.registerEmail(registerReq) }
    }

    suspend fun cEmailCheck(registerReq: RegisterEmail): ResponseData<RegisterEmail> {
        return request { RetrofitClient.service.cEmailCheck(registerReq) }
    }

    suspend fun resetPasswd(registerReq: ResetUser): ResponseData<Any> {
        return request { RetrofitClient.service.resetPasswd(registerReq) }
    }

    suspend fun cEmailForgetCheck(registerReq: RegisterEmail): ResponseData<RegisterEmail> {
        return request { RetrofitClient.service.cEmailForgetCheck(registerReq) }
    }

    /**
     * Sends a RegisterEmail, the same type that cEmailForgetCheck returns.
     */
    suspend fun cEmailForgetSave(registerReq: RegisterEmail): ResponseData<Any> {
        return request { RetrofitClient.service.cEmailForgetSave(registerReq) }
    }
    suspend fun cEmailForgetSend(registerReq: CSlideVerifyCodeRsp): ResponseData<Any> {
        return request { RetrofitClient.service.cEmailForgetSend(registerReq) }
    }
    /**
     * Sends the CRefreshtoken object and returns the FreshToken data; storing the new token is
     * left to the caller.
     */
    suspend fun crefreshtoken(refreshToken: CRefreshtoken): ResponseData<FreshToken> {
        return request { RetrofitClient.service.crefreshtoken(refreshToken) }
    }
    /**
     * The payload type is String, so the plan comes back as plain text inside ResponseData.
     */
    suspend fun appPlan(sessionId:String?): ResponseData<String> {
        return request { RetrofitClient.service.appPlan(sessionId) }
    }
    suspend fun cEmailRegisterSend(registerReq: CSlideVerifyCodeRsp): ResponseData<Any> {
        return request { RetrofitClient.service.cEmailRegisterSend(registerReq) }
    }
    suspend fun csmssliderloginsend(registerReq: CSlideVerifyCodeRsp): ResponseData<Any> {
        return request { RetrofitClient.service.csmssliderloginsend(registerReq) }
    }

    /**
     * Reuses the RegisterUser request type from registerUser.
     */
    suspend fun unregisteruser(registerReq: RegisterUser): ResponseData<Any> {
        return request { RetrofitClient.service.unregisteruser(registerReq) }
    }

    suspend fun emailDestroy(unEmail: RegisterEmail): ResponseData<Any> {
        return request { RetrofitClient.service.emailDestroy(unEmail) }
    }

    /**
     * The parameter is named unEmail but is a RegisterEmail, which is sent as is; the result is a
     * CIpTranslateRsp.
     */
    suspend fun cIpTransLate(unEmail: RegisterEmail): ResponseData<CIpTranslateRsp> {
        return request { RetrofitClient.service.cIpTransLate(unEmail) }
    }

    /**
     * getSlider takes a userId and type. getResetSliderVerifyCode, getUnVerifyCode,
     * csmssliderpwdupdatesend and csliderdetail each take a CSlideVerifyCodeRsp instead, yet all
     * return SliderData.
     */
    suspend fun getSlider(userId:String?,type:Int?): ResponseData<SliderData>{
        return request { RetrofitClient.service.getSlider(userId,type) }
    }

    suspend fun getResetSliderVerifyCode(clide:CSlideVerifyCodeRsp): ResponseData<SliderData>{
        return request { RetrofitClient.service.getResetSliderVerifyCode(clide) }
    }
    suspend fun getUnVerifyCode(clide:CSlideVerifyCodeRsp): ResponseData<SliderData>{
        return request { RetrofitClient.service.getUnVerifyCode(clide) }
    }

    suspend fun csmssliderpwdupdatesend(clide:CSlideVerifyCodeRsp): ResponseData<SliderData>{
        return request { RetrofitClient.service.csmssliderpwdupdatesend(clide) }
    }

    /**
     * cuserforgetpwdset returns ResponseData<Any>, while csmssliderforgetcheck returns the
     * CRegisterUser type it was given.
     */
    suspend fun cuserforgetpwdset(user: CRegisterUser): ResponseData<Any> {
        return request { RetrofitClient.service.cuserforgetpwdset(user) }
    }

    suspend fun csmssliderforgetcheck(user: CRegisterUser): ResponseData<CRegisterUser> {
        return request { RetrofitClient.service.csmssliderforgetcheck(user) }
    }

    suspend fun csliderdetail(clide:CSlideVerifyCodeRsp): ResponseData<SliderData>{
        return request { RetrofitClient.service.csliderdetail(clide) }
    }

    /**
     * modifyPasswd and cUserPwdUpdate take the same ModifyPwdReq and differ only in the service
     * method called.
     */
    suspend fun modifyPasswd(modifyPwdReq: ModifyPwdReq): ResponseData<Any> {
        return request { RetrofitClient.service.modifyPasswd(modifyPwdReq) }
    }
    suspend fun cUserPwdUpdate(modifyPwdReq: ModifyPwdReq): ResponseData<Any> {
        return request { RetrofitClient.service.cUserPwdUpdate(modifyPwdReq) }
    }

    /**
     * getLicenseConfig and loginPriority take no arguments, so nothing session-specific is passed
     * from here.
     */
    suspend fun getLicenseConfig(): ResponseData<LicenseConfig> {
        return request { RetrofitClient.service.getLicenseConfig() }
    }

    suspend fun loginPriority(): ResponseData<LoginPriorityResponse> {
        return request { RetrofitClient.service.loginPriority() }
    }

    /**
     * getMeetingBackground, setMeetingBackground and delMeetingBackground each forward one value
     * unchanged; the upload variant follows.
     */
    suspend fun getMeetingBackground(sessionId: String?): ResponseData<MeetingBackgroundData> {
        return request { RetrofitClient.service.getMeetingBackground(sessionId) }
    }

    suspend fun setMeetingBackground(reqData: MeetingBackgroundCommonReq): ResponseData<Any> {
        return request { RetrofitClient.service.setMeetingBackground(reqData) }
    }

    suspend fun delMeetingBackground(reqData: MeetingBackgroundDelReq): ResponseData<Any> {
        return request { RetrofitClient.service.delMeetingBackground(reqData) }
    }

    suspend fun uploadMeetingBackground(
        sessionId:String?,
        file: File,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0
    ): ResponseData<MeetingBackgroundData> {
        return request {
            // The file body is built as in upload, with a null fileUnique turned into 0.
            val requestBody: RequestBody = if (callBack != null) {
                ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data"){
                        num, progress -> callBack.onProgressUpdate(num,progress)
                }
            } else {
                file.asRequestBody(MultipartBody.FORM)
            }
            val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            // sessionId goes through part(), so a null or empty id is not sent as a form field at
            // all.
            RetrofitClient.service.uploadMeetingBackground(sessionId.part(), partBody)
        }
    }

    /**
     * expectedHeight and expectedWidth are Ints turned into text parts. toString never gives an
     * empty string, so both are always sent; for example, 1080 and 720 become the parts "1080" and
     * "720".
     */
    suspend fun idiotAddPic(
        sessionId:String?,
        file: File,
        expectedHeight:Int,
        expectedWidth:Int,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0
    ): ResponseData<Any> {
        return request {
            val requestBody: RequestBody = if (callBack != null) {
                ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data"){
                        num, progress -> callBack.onProgressUpdate(num,progress)
                }
            } else {
                file.asRequestBody(MultipartBody.FORM)
            }
            val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            RetrofitClient.service.idiotAddPic(sessionId.part(), expectedHeight.toString().part(), expectedWidth.toString().part(), partBody)
        }
    }

    /**
     * This overload calls the same service method with null height, width and file parts. Only the
     * session id part, when non-empty, goes out.
     */
    suspend fun idiotAddPic(sessionId:String?): ResponseData<Any> {
        return request { RetrofitClient.service.idiotAddPic(sessionId.part(), null, null, null) }
    }

    /**
     * digitalType defaults to 0 here, and likewise in idiotGetPicStatus and idiotGetAllHumansInfo,
     * so callers may leave it out.
     */
    suspend fun idiotNewHumanCheck(sessionId:String?,digitalType:Int = 0): ResponseData<Any> {
        return request { RetrofitClient.service.idiotNewHumanCheck(sessionId,digitalType) }
    }

    suspend fun idiotGenHuman(reqData: IdiotGenHumanReq): ResponseData<Any> {
        return request { RetrofitClient.service.idiotGenHuman(reqData) }
    }

    /**
     * Takes the same IdiotGenHumanReq type as idiotGenHuman, so one request object can serve both
     * calls.
     */
    suspend fun idiotGetHumanStatus(reqData: IdiotGenHumanReq): ResponseData<IdiotQueryStatusRsp> {
        return request { RetrofitClient.service.idiotGetHumanStatus(reqData) }
    }

    suspend fun idiotGetPicStatus(sessionId:String?,digitalType:Int = 0): ResponseData<IdiotQueryStatusRsp> {
        return request { RetrofitClient.service.idiotGetPicStatus(sessionId,digitalType) }
    }

    suspend fun idiotGetAllHumansInfo(sessionId: String?,digitalType:Int = 0): ResponseData<IdiotAllHumansInfo> {
        return request { RetrofitClient.service.idiotGetAllHumansInfo(sessionId,digitalType) }
    }
    suspend fun idiotDelHuman(reqData: IdiotDelHumansReq): ResponseData<Any> {
        return request { RetrofitClient.service.idiotDelHuman(reqData) }
    }

    /**
     * idiotGetDefault returns DefaultDigitals; idiotSetDefault sends an IdiotSetDefaultReq.
     */
    suspend fun idiotGetDefault(sessionId:String?): ResponseData<DefaultDigitals> {
        return request { RetrofitClient.service.idiotGetDefault(sessionId) }
    }

    suspend fun idiotSetDefault(rsqData: IdiotSetDefaultReq): ResponseData<Any> {
        return request { RetrofitClient.service.idiotSetDefault(rsqData) }
    }

    /**
     * reApplyNum defaults to null, so part() drops it unless a non-empty value is given.
     */
    suspend fun idiotApply3D(
        sessionId:String?,
        file: File,
        reApplyNum: String? = null,
        callBack: ProgressRequestBody.UploadCallbacks? = null,
        fileUnique: Int? = 0
    ): ResponseData<Any> {
        return request {
            val requestBody: RequestBody = if (callBack != null) {
                ProgressRequestBody(fileUnique ?: 0, file, "multipart/form-data"){
                        num, progress -> callBack.onProgressUpdate(num,progress)
                }
            } else {
                file.asRequestBody(MultipartBody.FORM)
            }
            val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            // Three parts are sent: the session id and reApplyNum text parts, each dropped when
            // null or empty, and the file part named "file".
            RetrofitClient.service.idiotApply3D(sessionId.part(), reApplyNum.part(), partBody)
        }
    }

    suspend fun getUpLoadConfig(): ResponseData<FileConfig> {
        return request { RetrofitClient.service.getUpLoadConfig() }
    }
    /**
     * Unlike getUpLoadConfig, this uses the ApiService the caller passes in rather than
     * RetrofitClient.service.
     */
    suspend fun getUpLoadConfigByEvn(service: ApiService): ResponseData<FileConfig> {
        return request { service.getUpLoadConfig() }
    }
    suspend fun getVideoUrl(sessionId:String?,meetingId:String?) :ResponseData<SummaryRecordRsp>{
        return request { RetrofitClient.service.getVideoUrl(sessionId, meetingId) }
    }

    /**
     * The public name differs from the service call: this forwards to killOutMeeting.
     */
    suspend fun beKill(beOut:BeKickOutOrgMeetingReq):ResponseData<Any>{
        return request { RetrofitClient.service.killOutMeeting(beOut) }
    }
    suspend fun reportOutMeeting(rsp: ReportOutOrgMeetingRsp):ResponseData<Any>{
        return request { RetrofitClient.service.reportOutMeeting(rsp) }
    }
    /**
     * Forwards the CustodyMinutesReq unchanged and returns CustodyMinutesInfo.
     */
    suspend fun aiHostingCustodyMinutesDetail(reqData: CustodyMinutesReq):ResponseData<CustodyMinutesInfo>{
        return request { RetrofitClient.service.aiHostingCustodyMinutesDetail(reqData) }
    }
    suspend fun remarkName(reqData: RemarkNameReq):ResponseData<Any>{
        return request { RetrofitClient.service.remarkName(reqData) }
    }
    /**
     * Takes a ModifyMeetingPwdReq, a different type from the ModifyPwdReq used by modifyPasswd.
     */
    suspend fun modifyMeetingPasswd(modifyPwdReq: ModifyMeetingPwdReq): ResponseData<Any> {
        return request { RetrofitClient.service.modifyMeetingPasswd(modifyPwdReq) }
    }
    /**
     * Takes no arguments and returns a ServiceTime value from the service.
     */
    suspend fun getServiceTime(): ResponseData<ServiceTime> {
        return request { RetrofitClient.service.getServiceTime() }
    }

    /**
     * The TranscriptionRecordRsp parameter named meetingId is passed to the service as is.
     */
    suspend fun getTranscriptionRecord(meetingId:TranscriptionRecordRsp,userId:String?): ResponseData<TranscriptionDataRecordHistory> {
        return request { RetrofitClient.service.getTranscriptionRecord(meetingId) }
    }
    /**
     * Forwards the GetSingleAttachmentReq unchanged and returns a GetSingleAttachmentRsp.
     */
    suspend fun getSingleAttachment(reqData:GetSingleAttachmentReq): ResponseData<GetSingleAttachmentRsp> {
        return request { RetrofitClient.service.getSingleAttachment(reqData) }
    }
}
