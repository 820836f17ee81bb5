package com.dormenia.conference.android.base.http

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 公用接口
 */
interface ApiService {

    /**
     * 获取语种列表
     */
    @GET("/UsersCtr/usermanager/getLanguageList")
    suspend fun getLanguageList(): ResponseData<ArrayList<LanguageMessage>>

    /**
     * 登录优先级
     */
    @GET("/UsersCtr/manage/loginpriority")
    suspend fun loginPriority(): ResponseData<LoginPriorityResponse>

    /**
     * 账号密码登录
     */
    @POST("/UsersCtr/usermanager/login")
    suspend fun login(@Body loginReq: LoginReq): ResponseData<LoginInfoResponse>

    /**
     * 用户登出
     */
    @GET("/UsersCtr/usermanager/logout")
    suspend fun logout(@Query("sessionId") sessionId: String?): ResponseData<Any>

    /**
     * 获取短信验证码
     */
    @GET("/UsersCtr/usermanager/smsverifycode")
    suspend fun getPhoneSmsverifycode(
        @Query("tel") tel: String?,
        @Query("movePosX")
        movePosX: String?
    ):
            ResponseData<VerifyCodeRsp>

    /**
     * 账户注销接口
     */
    @POST("/UsersCtr/usermanager/cemaildestroy")
    suspend fun emailDestroy(@Body unEmail: RegisterEmail): ResponseData<Any>

    /**
     * 邮箱验证码登录
     */
    @POST("/UsersCtr/usermanager/cemaillogin")
    suspend fun emailLogin(@Body loginReq: LoginReq): ResponseData<LoginInfoResponse>

    /**
     * 邮箱验证码账号注册
     */
    @POST("/UsersCtr/usermanager/cemailregister")
    suspend fun registerEmail(@Body registerEmail: RegisterEmail): ResponseData<RegisterEmailResponse>


    /**
     * 查询用户列表
     */
    @GET("/UsersCtr/usermanager/queryUsersByName")
    suspend fun getUserByName(
        @Query("sessionId") sessionId: String?,
        @Query("userName") start: String?,
        @Query("substr") substr: String? = null,
        @Query("meetingId") meetingId: String? = null,
        @Query("anonymousUserId") anonymousUserId: String? = null
    ): ResponseData<Child>

    /**
     * 获取个人信息
     */
    @GET("/UsersCtr/usermanager/user")
    suspend fun getUserInfo(
        @Query("sessionId") sessionId: String?,
        @Query("userId") start: String?
    ): ResponseData<UserInfo>

    /**
     * 退出会议
     */
    @GET("/UsersCtr/meetingmanager/exit")
    suspend fun exitMeet(
        @Query("sessionId")sessionId: String?,
        @Query("meetingId")meetingId: String?,
        @Query("anonymousUserId")anonymousUserId: String?,
        @Query("isException")isException: Boolean
    ): ResponseData<Any>

    /**
     * 结束会议
     */
    @GET("/UsersCtr/meetingmanager/end")
    suspend fun endMeet(
        @Query("sessionId")sessionId: String?,
        @Query("meetingId")meetingId: String?,
        @Query("anonymousUserId")anonymousUserId: String?
    ): ResponseData<Any>


    /**
     * 加入会议
     * @param sessionId：会话ID
     * @param meetingId：会议id
     * @param userName：用户名称
     * @param macAddress：mac地址
     * @param userId：用户ID
     * @param userIcon：用户头像
     */
    @GET("/UsersCtr/meetingmanager/join")
    suspend fun joinMeeting(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?,
        @Query("userName") userName: String?,
        @Query("macAddress") macAddress: String?,
        @Query("userId") userId: String?,
        @Query("userIcon") userIcon: String?
    ): ResponseData<JoinMeetingRes>


    /**
     * 创建会议
     */
    @POST("/UsersCtr/meetingmanager/add")
    suspend fun orderMeeting(@Body addMeetingInfo: AddMeetingInfo): ResponseData<OrderMeetingRes>


    /**
     * 取消会议
     */
    @GET("/UsersCtr/meetingmanager/cancel")
    suspend fun cancelMeeting(
        @Query("sessionId")sessionId: String?,
        @Query("meetingId")meetingId: String?
    ): ResponseData<Any>

    /**
     * 读取内容
     */
    @GET("/UsersCtr/usermanager/readcontents")
    suspend fun readContents(@Query("sessionId") sessionId: String?): ResponseData<ReadContentRsp>

    /**
     * 快速设置获取
     */
    @GET("/UsersCtr/usermanager/quicksetting")
    suspend fun quickSetting(@Query("sessionId") sessionId: String?): ResponseData<QuickSetting>

    /**
     * 历史会议列表
     */
    @GET("/UsersCtr/meetingmanager/history")
    suspend fun getHistoryMeetingData(
        @Query("sessionId") sessionId: String?,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("substr") subStr: String?
    ): ResponseData<List<List<MeetingDetailInfo>>>

    /**
     * 获取未来的会议信息
     */
    @GET("/UsersCtr/meetingmanager/furture")
    suspend fun getMeetingData(@Query("sessionId") sessionId: String?): ResponseData<List<List<MeetingDetailInfo>>>

    /**
     * 查询会议详情
     */
    @GET("/UsersCtr/meetingmanager/query")
    suspend fun queryMeetingDetail(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?,
        @Query("macAddress") macAddress: String?,
        @Query("linkSuffix") linkSuffix: String? = null,
        @Query("isFromHistory") isFromHistory: Boolean = false,
        @Query("modifyAll") modifyAll: Boolean = false
    ): ResponseData<MeetingDetailInfo>

    /**
     * 人脸识别
     */
    @POST("/UsersCtr/meetingmanager/recognitionone")
    suspend fun recognitionFace(@Body recognitionReq: RecognitionReq): ResponseData<RecognitionRes>

    /**
     * 获取语音注册信息
     */
    @POST("/UsersCtr/usermanager/voiceregist")
    suspend fun getVoiceRegisterReq(@Body voiceRegisterReq: VoiceRegisterReq): ResponseData<VoiceResult>

    /**
     * 修改密码
     */
    @POST("/UsersCtr/usermanager/cuserpwdupdate")
    suspend fun cUserPwdUpdate(@Body modifyPwdReq: ModifyPwdReq): ResponseData<Any>

    /**
     * 修改密码
     */
    @POST("/UsersCtr/usermanager/modifypasswd")
    suspend fun modifyPasswd(@Body modifyPwdReq: ModifyPwdReq): ResponseData<Any>

    /**
     * 注册账号
     */
    @POST("/UsersCtr/usermanager/registeruser")
    suspend fun registerUser(@Body registerUser: RegisterUser): ResponseData<Any>

    /**
     * 注册手机SMS
     */
    @POST("/UsersCtr/usermanager/cusersmsregister")
    suspend fun cRegisterUser(@Body registerUser: CRegisterUser): ResponseData<Any>

    /**
     * 修改用户信息
     */
    @POST("/UsersCtr/usermanager/userinfo")
    suspend fun cUserUpdateInfo(@Body registerUser: CRegisterUser): ResponseData<Any>

    /**
     * 重置密码
     */
    @POST("/UsersCtr/usermanager/resetuserpwd")
    suspend fun resetPasswd(@Body registerUser: ResetUser): ResponseData<Any>

    /**
     * 注销账号
     */
    @POST("/UsersCtr/usermanager/unregisteruser")
    suspend fun unregisteruser(@Body registerUser: RegisterUser): ResponseData<Any>

    /**
     * 客户账号注销
     */
    @POST("/UsersCtr/usermanager/cuserunregister")
    suspend fun cUserunregister(@Body cRegisterUser: CUserUnRegisterReq): ResponseData<Any>


    /**
     * 短信验证码登录
     */
    @POST("/UsersCtr/usermanager/cusersmslogin")
    suspend fun verifyLogin(@Body loginReq: LoginReq): ResponseData<LoginInfoResponse>


    /**
     * 选择参会人员
     */
    @POST("/UsersCtr/usermanager/selectContactUsers")
    suspend fun selectContactUsers(@Body selectUserReq: SelectUserReq): ResponseData<ArrayList<Child>>


    /**
     * 获取下级部门信息
     */
    @GET("/UsersCtr/usermanager/getChildInfoList")
    suspend fun getChildInfoList(
        @Query("sessionId") sessionId: String?,
        @Query("unitNo") userId: String?
    ): ResponseData<Child>


    /**
     * 用户验证码
     */
    @GET("/UsersCtr/usermanager/verifycode")
    suspend fun getVerifyCode(
        @Query("userId") userId: String?,
        @Query("type") type: Int?,
        @Query("posX") posX: Int?
    ): ResponseData<VerifyCodeRsp>


    /**
     * 获取滑块详情
     */
    @POST("/UsersCtr/usermanager/csliderdetail")
    suspend fun csliderdetail(@Body clide: CSlideVerifyCodeRsp): ResponseData<SliderData>


    /**
     * 获取上传信息
     */
    @GET("/UsersCtr/usermanager/getUploadUrl")
    suspend fun getUploadUrl(
        @Query("sessionId") sessionId: String?,
        @Query("num") num: Int?
    ): ResponseData<GetUploadUrlRsp>

    /**
     * 获取服务器时间
     */
    @GET("/UsersCtr/meetingmanager/time")
    suspend fun getServiceTime(): ResponseData<ServiceTime>


    /**
     * 获取上传配置
     */
    @GET("/UsersCtr/manage/getconfig")
    suspend fun getUpLoadConfig(): ResponseData<FileConfig>


    /**
     * 发送邮箱验证码
     */
    @POST("/UsersCtr/usermanager/cemailregistersend")
    suspend fun cEmailRegisterSend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>

    /**
     * 发送邮箱注销验证码
     */
    @POST("/UsersCtr/usermanager/cemaildestroysend")
    suspend fun cEmailDestroySend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>

    /**
     * 发送邮箱修改验证码
     */
    @POST("/UsersCtr/usermanager/cemailupdatesend")
    suspend fun cEmailUpdateSend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>


    /**
     * 发送邮箱忘记密码验证码
     */
    @POST("/UsersCtr/usermanager/cemailforgetsend")
    suspend fun cEmailForgetSend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>

    /**
     * 发送sms登录验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderloginsend")
    suspend fun csmssliderloginsend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>

    /**
     * 发送sms注销验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderdestroysend")
    suspend fun getUnVerifyCode(@Body un: CSlideVerifyCodeRsp): ResponseData<SliderData>


    /**
     * 获取sms修改验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderpwdupdatesend")
    suspend fun csmssliderpwdupdatesend(@Body clide: CSlideVerifyCodeRsp): ResponseData<SliderData>


    /**
     * 获取sms忘记密码验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderforgetsend")
    suspend fun getResetSliderVerifyCode(@Body clide: CSlideVerifyCodeRsp): ResponseData<SliderData>


    /**
     * 发送sms注册验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderregistersend")
    suspend fun csmssliderregistersend(@Body cData: CSlideVerifyCodeRsp): ResponseData<VerifyCodeRsp>


    /**
     * 获取最新版本
     */
    @POST("/UsersCtr/usermanager/acqlatestversion")
    suspend fun checkVersion(): ResponseData<AcqLatestVersionRsp>


    /**
     * 刷新token
     */
    @POST("/UsersCtr/usermanager/crefreshtoken")
    suspend fun crefreshtoken(@Body token: CRefreshtoken): ResponseData<FreshToken>



    /**
     * 校验邮箱验证码
     */
    @POST("/UsersCtr/usermanager/cemailcheck")
    suspend fun cEmailCheck(@Body cData: RegisterEmail): ResponseData<RegisterEmail>

    /**
     * 校验邮箱忘记密码验证码
     */
    @POST("/UsersCtr/usermanager/cemailforgetcheck")
    suspend fun cEmailForgetCheck(@Body cData: RegisterEmail): ResponseData<RegisterEmail>

    /**
     * 保存邮箱忘记密码设置
     */
    @POST("/UsersCtr/usermanager/cemailforgetsave")
    suspend fun cEmailForgetSave(@Body cData: RegisterEmail):ResponseData<Any>


    /**
     * 提交选择的IP
     */
    @POST("/UsersCtr/usermanager/ciptranslate")
    suspend fun cIpTransLate(@Body cData: RegisterEmail): ResponseData<CIpTranslateRsp>


    /**
     * 忘记密码中客户验证码
     */
    @POST("/UsersCtr/usermanager/csmssliderforgetcheck")
    suspend fun csmssliderforgetcheck(@Body clide: CRegisterUser): ResponseData<CRegisterUser>


    /**
     * 忘记密码重置设置
     */
    @POST("/UsersCtr/usermanager/cuserforgetpwdset")
    suspend fun cuserforgetpwdset(@Body clide: CRegisterUser): ResponseData<Any>



    /**
     * 媒体转文字内容详情
     */
    @POST("/UsersCtr/meetingmanager/transcriptionrecord")
    suspend fun getTranscriptionRecord(@Body transcriptionDataRecord: TranscriptionRecordRsp)
    : ResponseData<TranscriptionDataRecordHistory>


    /**
     * 获取会议录音地址
     */
    @GET("/UsersCtr/meetingmanager/recordingurl")
    suspend fun getRecordUrl(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?
    ): ResponseData<SummaryRecordRsp>


    /**
     * 获取会议视频地址
     */
    @GET("/UsersCtr/meetingmanager/videourl")
    suspend fun getVideoUrl(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?
    ): ResponseData<SummaryRecordRsp>


    /**
     * 生成会议纪要
     */
    @GET("/UsersCtr/meetingmanager/createminutes")
    suspend fun createSummaryText(
        @Query("sessionId") sessionId: String?
        , @Query("meetingId") meetingId: String?
    ):
            ResponseData<Any>


    /**
     * 查询会议纪要状态
     */
    @GET("/UsersCtr/meetingmanager/queryminutes")
    suspend fun querySummaryTextStatus(
        @Query("sessionId") sessionId: String?
        , @Query("meetingId") meetingId: String?
    ):
            ResponseData<SummaryTextStatus>

    /**
     * 分享会议纪要
     */
    @POST("/UsersCtr/meetingmanager/shareminutes")
    suspend fun shareMinutes(@Body share: Share)
            : ResponseData<Any>


    /**
     * 获取ai托管会议纪要详情信息
     */
    @POST("/UsersCtr/meetingmanager/custodyminutes")
    suspend fun aiHostingCustodyMinutesDetail(@Body reqData: CustodyMinutesReq):
            ResponseData<CustodyMinutesInfo>


    /**
     * 获取平台信息
     */
    @GET("/UsersCtr/manage/app/plan")
    suspend fun appPlan(
        @Query("sessionId") sessionId: String?
    ): ResponseData<String>


    /**
     * 获取管理员数量
     */
    @GET("/UsersCtr/meetingmanager/admincount")
    suspend fun getAdminCount(): ResponseData<AdminCount>


    /**
     * 隐藏会议
     */
    @POST("/UsersCtr/meetingmanager/hidehistory")
    suspend fun hideHistory(@Body historyReq: HideHistoryReq)
            : ResponseData<Any>


    /**
     * 上报外部组织会议
     */
    @POST("/UsersCtr/meetingmanager/reportoutorgmeeting")
    suspend fun reportOutMeeting(@Body reportOutMeeting: ReportOutOrgMeetingRsp):
            ResponseData<Any>


    /**
     * 邀请成员
     */
    @POST("/UsersCtr/meetingmanager/invite")
    suspend fun invite(@Body inviteMeetingReq: InviteMeetingReq)
            : ResponseData<Any>


    /**
     * 踢出人
     */
    @POST("/UsersCtr/meetingmanager/bekickoutorgmeeting")
    suspend fun killOutMeeting(@Body beOut: BeKickOutOrgMeetingReq)
            : ResponseData<Any>


    /**
     * 外部组织历史会议列表
     */
    @GET("/UsersCtr/meetingmanager/outorghistorymeeting")
    suspend fun getOutHistoryMeetingData(
        @Query("sessionId") sessionId: String?,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("substr") subStr: String?
    ): ResponseData<List<List<MeetingDetailInfo>>>


    /**
     * 会议流程详情
     */
    @GET("/UsersCtr/meetingmanager/meetingflow")
    suspend fun getMemoriDetail(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?,
    ): ResponseData<MemoirResp>

    /**
     * 参会人汇总信息
     */
    @GET("/UsersCtr/meetingmanager/attendeesuminfo")
    suspend fun getSumInfo(
        @Query("sessionId") sessionId: String?,
        @Query("meetingId") meetingId: String?,
    ): ResponseData<List<AttendeeSumInfo>>
    /**
     * 上传数字人图片
     */
    @POST("/UsersCtr/usermanager/addpicture")
    @Multipart
    suspend fun idiotAddPic(
        @Part("sessionId") sessionIdReq: RequestBody?,
        @Part("expectedHeight") expectedHeightReq: RequestBody?,
        @Part("expectedWidth") expectedWidthReq: RequestBody?,
        @Part file: MultipartBody.Part?
    ): ResponseData<Any>



    /**
     * 客户登录
     */
    @POST("/UsersCtr/usermanager/cuserlogin")
    suspend fun cuserlogin(@Body loginReq: LoginReq): ResponseData<LoginInfoResponse>

    /**
     * 修改会议
     */
    @POST("/UsersCtr/meetingmanager/modify")
    suspend fun modifyMeeting(
        @Body addMeetingInfo: AddMeetingInfo,
        @Query("meetingId") meetingId: String?,
    ): ResponseData<Any>


    /**
     * 快速设置
     */
    @POST("/UsersCtr/usermanager/quicksetting")
    suspend fun quickSetting(@Body quickSetting: QuickSetting): ResponseData<Any>

    /**
     * 入会默认设置
     */
    @POST("/UsersCtr/usermanager/defaultsetting")
    suspend fun enterMeetSet(@Body setting: EnterMeetSetting): ResponseData<Any>

    /**
     * 获取入会默认设置
     */
    @GET("/UsersCtr/usermanager/defaultsetting")
    suspend fun getEnterMeetSetting(@Query("sessionId") sessionId: String?): ResponseData<EnterMeetSetting>

    /**
     * 下载文件
     */
    @GET
    suspend fun downloadFile(@Url fileUrl: String?): ResponseBody


    /**
     * 会议修改密码
     */
    @POST("/UsersCtr/meetingmanager/updatemeetingpwd")
    suspend fun modifyMeetingPasswd(@Body modifyPwdReq: ModifyMeetingPwdReq): ResponseData<Any>

    /**
     * 上传文件
     */
    @Multipart
    @POST
    suspend fun uploadCommonFile(
        @Url url: String?,
        @Part file: MultipartBody.Part
    ): String

    /**
     * 上传文件
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String?,
        @Part("appid") appId: RequestBody?,
        @Part("store") store: RequestBody?,
        @Part("sessionId") sessionIdReq: RequestBody?,
        @Part("meetingId") meetingIdReq: RequestBody?,
        @Part("userId") userIdReq: RequestBody?,
        @Part("userName") userNameReq: RequestBody?,
        @Part("name") nameReq: RequestBody?,
        @Part file: MultipartBody.Part
    ): ResponseData<FileData>

    /**
     * 设置默认语种
     */
    @POST("/UsersCtr/usermanager/setlang")
    suspend fun setLang(@Body setLang: SetLang): ResponseData<Any>


    /**
     * 修改名称
     */
    @POST("/UsersCtr/meetingmanager/remarkName")
    suspend fun remarkName(@Body reqData: RemarkNameReq): ResponseData<Any>



    /**
     * 修改名称
     */
    @POST("/UsersCtr/meetingmanager/remarkName")
    suspend fun changeMeetUserName(@Body req: ChangeMeetUserNameReq): ResponseData<Any>

    /**
     * 会议签到
     */
    @POST("/UsersCtr/meetingmanager/checkIn")
    suspend fun checkIn(@Body checkInReq: CheckInReq): ResponseData<CheckInRspData>

    /**
     * 会议签到列表
     */
    @POST("/UsersCtr/meetingmanager/checkInList")
    suspend fun checkInList(@Body checkInListReq: CheckInReq): ResponseData<CheckList>

    /**
     * 申请3D数字人
     */
    @POST("/UsersCtr/usermanager/apply3Ddigital")
    @Multipart
    suspend fun idiotApply3D(
        @Part("sessionId") sessionIdReq: RequestBody?,
        @Part("reApplyNum") reApplyNumReq: RequestBody?,
        @Part file: MultipartBody.Part
    ): ResponseData<Any>

    /**
     * 生成数字人
     */
    @POST("/UsersCtr/usermanager/gendigitalhuman")
    suspend fun idiotGenHuman(@Body reqData: IdiotGenHumanReq): ResponseData<Any>

    /**
     * 获取默认数字人
     */
    @GET("/UsersCtr/usermanager/getdefaultdigital")
    suspend fun idiotGetDefault(
        @Query("sessionId") sessionId: String?,
    ):ResponseData<DefaultDigitals>

    /**
     * 上传会议背景图片
     */
    @POST("/UsersCtr/usermanager/uploadbackground")
    @Multipart
    suspend fun uploadMeetingBackground(
        @Part("sessionId") sessionIdReq: RequestBody?,
        @Part file: MultipartBody.Part
    ):ResponseData<MeetingBackgroundData>

    /**
     * 删除会议背景图片
     */
    @POST("/UsersCtr/usermanager/delbackground")
    suspend fun delMeetingBackground(@Body reqData: MeetingBackgroundDelReq): ResponseData<Any>

    /**
     *
     * 读取会议背景图片
     */
    @GET("/UsersCtr/usermanager/getbackground")
    suspend fun getMeetingBackground(
        @Query("sessionId") sessionId: String?,
    ):ResponseData<MeetingBackgroundData>

    /**
     *
     * 会议背景图片设置
     */
    @POST("/UsersCtr/usermanager/setcurrentbackground")
    suspend fun setMeetingBackground(@Body reqData: MeetingBackgroundCommonReq): ResponseData<Any>

    /**
     *
     * 获取数字人列表
     */
    @GET("/UsersCtr/usermanager/getalldigital")
    suspend fun idiotGetAllHumansInfo(
        @Query("sessionId") sessionId: String?,
        @Query("digitalType") digitalType: Int?
    ):ResponseData<IdiotAllHumansInfo>

    /**
     * 查询图片生成状态
     */
    @GET("/UsersCtr/usermanager/genpicturestatus")
    suspend fun idiotGetPicStatus(
        @Query("sessionId") sessionId: String?,
        @Query("digitalType") digitalType: Int?
    ):ResponseData<IdiotQueryStatusRsp>

    /**
     * 生成数字人状态
     */
    @POST("/UsersCtr/usermanager/gendigitalhumanstatus")
    suspend fun idiotGetHumanStatus(@Body reqData: IdiotGenHumanReq):ResponseData<IdiotQueryStatusRsp>


    /**
     * 获取所有的会议附件
     */
    @POST("/UsersCtr/meetingmanager/getmeetingattachment")
    suspend fun getMeetingAttachment(@Body getMeetingAttachmentReq: GetMeetingAttachmentReq):ResponseData<MeetingAttachmentRes>


    /**
     * 增量获取会议附件
     */
    @POST("/UsersCtr/meetingmanager/getsingleattachment")
    suspend fun getSingleAttachment(@Body reqData: GetSingleAttachmentReq):ResponseData<GetSingleAttachmentRsp>

    /**
     * 删除会议附件
     */
    @POST("/UsersCtr/meetingmanager/delmeetingattachment")
    suspend fun deleteAttachments(@Body deleteAttachmentReq: DeleteAttachmentReq): ResponseData<Any>

    /**
     * 新建数字人校验
     */
    @GET("/UsersCtr/usermanager/newdigitalhuman")
    suspend fun idiotNewHumanCheck(
        @Query("sessionId") sessionId: String?,
        @Query("digitalType") digitalType: Int?
    ):ResponseData<Any>

    /**
     * 设置默认数字人
     */
    @POST("/UsersCtr/usermanager/setdefaultdigital")
    suspend fun idiotSetDefault(@Body rsqData: IdiotSetDefaultReq):ResponseData<Any>

    /**
     *
     * 删除数字人
     */
    @POST("/UsersCtr/usermanager/deletedigital")
    suspend fun idiotDelHuman(@Body reqData: IdiotDelHumansReq):ResponseData<Any>

    /**
     *
     * 获取用户部门
     */
    @GET("/UsersCtr/usermanager/getUserDepartmentInfo")
    suspend fun getUserDepartmentInfo(
        @Query("sessionId") sessionId: String?, @Query("userId") userId: String?
    ): ResponseData<Child>


    /**
     * 获取授权配置
     */
    @GET("/UsersCtr/usermanager/licenseconfig")
    suspend fun getLicenseConfig(): ResponseData<LicenseConfig?>


    /**
     *
     * 获取滑块验证码
     */
    @GET("/UsersCtr/manage/getslider")
    suspend fun getSlider(
        @Query("userId") userId: String?, @Query("type") type: Int?
    ): ResponseData<SliderData>
}
