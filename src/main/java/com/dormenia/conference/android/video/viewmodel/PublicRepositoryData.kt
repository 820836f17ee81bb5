/*
 * Creates-and-joins an instant meeting for the AI helper, or joins an existing meeting from an H5
 * message, and then opens UnityActivity with meeting and user extras. Each flow runs on a
 * MainScope coroutine: query meeting detail through PublicRepository, check eligibility, call
 * join, save the meeting name and number in AppLocalData, then start the activity. Results go out
 * as AiHelperMediaChangeEvent posts on the "send_ai_msg_key" LiveEventBus channel, each with a
 * numeric code and a localized text. AppLocalData.fromLinkDomain is shared state: joinMeeting sets
 * or clears it first, and the later request arguments and toUnity's choice of user info both
 * depend on it.
 */
package com.dormenia.conference.android.video.viewmodel

import android.content.Context
import android.content.Intent

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Attendees
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.livedata.AiHelperMediaChangeEvent
import com.dormenia.conference.android.base.livedata.Param
import com.dormenia.conference.android.base.livedata.ReceiveH5MessageEvent
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.video.UnityActivity

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Holds no fields; all state it reads or changes lives in AppLocalData, so calls through INSTANCE
 * or a new instance behave the same.
 */
class PublicRepositoryData {
    companion object {
        /**
         * Built once on first access; the SYNCHRONIZED mode makes concurrent first accesses share
         * one instance.
         */
        val INSTANCE: PublicRepositoryData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PublicRepositoryData() }
    }

    /**
     * Builds the meeting title by filling the localized "key_initiated_meetings_send" template
     * with "name/position". For userName "Li" and position "PM" the argument is "Li/PM". For
     * position "" or null it is just "Li". For a null child it is "". The result passes through
     * StringUtil.getStringNotNull.
     */
    private fun getSendTitle(ctx: Context, currentChild: Child?): String {


        // An empty position counts as absent, so the title never ends in a bare slash.
        val position = if (!currentChild?.position.isNullOrEmpty()) currentChild?.position else null
        val sendTitle =
            StringUtil.getStringNotNull(String.format(
                LanguageManager.getInstance().getValueByKey("key_initiated_meetings_send"),
                "${currentChild?.userName ?: ""}${if (position != null) "/$position" else ""}"
            ))
        return sendTitle
    }

    //创建会议并入会
    fun requestSearch(ctx: Context, currentChild: Child, param: Param) {
        // Attendees come only from param.userIds, one Attendees per ID. A null or empty list
        // leaves the meeting with no invitees.
        val attendeesList = ArrayList<Attendees>()
        attendeesList.clear()
        (if (param.userIds.isNullOrEmpty()) null else param.userIds)?.let {
            for (item in it) {
                attendeesList.add(Attendees(item))
            }
        }
        try {
            // Runs on the main dispatcher; requestSearch returns right away and every result
            // arrives later as a bus event or an activity start.
            MainScope().launch {
                //创建会议
                val userId = currentChild.userId ?: return@launch
                val meetingInfo = AddMeetingInfo().apply {
                    // Times are in epoch seconds. The meeting lasts one hour: begin 1700000000
                    // gives end 1700003600.
                    beginTime = System.currentTimeMillis() / 1000//开始时间
                    endTime = (beginTime ?: 0L) + 60 * 60//结束时间
                    ownerId = userId//主持人用户id
                    // Null when nobody is logged in; the request is still sent.
                    sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
                    inviteOutside = false//是否能够分享会议链接给外部人员
                    quickStart = true//是否允许快速加入
                    minutesWay = 0
                    meetingImage = 0
                    attendees = attendeesList//与会人员信息
                    location = ""//字符串，会议地点
                    // Title text comes from getSendTitle, built from the child's name and
                    // position.
                    title = getSendTitle(ctx, currentChild)//主题
                }
                // Code 0 means the meeting was created; any other code goes to the 404 "cancel"
                // branch at the end.
                val addMeetingRes = PublicRepository.orderMeeting(meetingInfo)
                if (addMeetingRes.code == 0) {//创建成功
                    // A success response with no meetingId ends the flow with no event.
                    val meetingId = addMeetingRes.data?.meetingId ?: return@launch
                    // A MAC address is sent only when there is no login info; otherwise the
                    // session ID alone identifies the caller.
                    val detailRes = PublicRepository.queryMeetingDetail(
                        AppLocalData.getInstance().loginUserInfo?.sessionId,
                        meetingId,
                        if (AppLocalData.getInstance().loginUserInfo == null) {
                            SystemUtil.getMacAddress(ctx)
                        } else {
                            null
                        }
                    )
                    if (detailRes.code == 0) {//查询成功
                        // Empty detail data ends the flow silently.
                        if (detailRes.data == null) return@launch
                        val detailInfo = detailRes.data!!
                        if (detailInfo.canJoin == true) {//可以加入会议
                            //是否自动录音
                            val loadAutoRecord =
                                (detailInfo.ownerId != AppLocalData.getInstance().loginUserInfo?.userInfo?.userId && detailInfo.setting?.minutesWay == 3) || detailInfo.setting?.minutesWay == 1
                            // With a link domain set, the session ID is dropped and the MAC
                            // address is sent; without one, the MAC is sent only when not logged
                            // in.
                            var joinMeetingRes = PublicRepository.joinMeeting(
                                if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                                detailInfo.meetingId,
                                currentChild.userName,
                                if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) SystemUtil.getMacAddress(
                                    ctx
                                ) else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                                    ctx
                                ) else null
                            )
                            if (joinMeetingRes.code == 0) {
                                // On false, joinMeetingAble has already posted the 406 event, so
                                // this flow just stops.
                                if (joinMeetingAble(
                                        joinMeetingRes.data?.meetingInfo,
                                        ctx,
                                        param.questionMsgId
                                    )
                                ) {
                                    // Stores the logged-in user's name, not the child's name, as
                                    // the meeting name; the meeting number comes from the join
                                    // response.
                                    AppLocalData.getInstance().saveMeetingName(
                                        AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
                                    )
                                    AppLocalData.getInstance()
                                        .saveMeetingNumber(joinMeetingRes.data?.meetingInfo?.meetingId)
                                    // The activity starts before the success event (code 0) is
                                    // posted.
                                    toUnity(ctx, joinMeetingRes, loadAutoRecord)
                                    LiveEventBus.get<Any?>("send_ai_msg_key")
                                        .post(
                                            AiHelperMediaChangeEvent(
                                                true,
                                                0,
                                                LanguageManager.getInstance()
                                                    .getValueByKey("key_ai_meeting_successfully"),
                                                param.questionMsgId
                                            )
                                        )
                                    return@launch
                                } else {
                                    return@launch
                                }
                            } else {
                                // Any non-zero join code is reported as 403 with the "meeting
                                // ended" text, whatever the real cause.
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            403,
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_common_meeting_end"),
                                            param.questionMsgId
                                        )
                                    )
                                return@launch
                            }
                        }
                        // Reached only when canJoin is not true, because every branch inside the
                        // canJoin block returns.
                        when (detailInfo.status) {
                            //会议状态为取消
                            3 -> {
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            404,
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_common_meeting_cancel"),
                                            param.questionMsgId
                                        )
                                    )
                            }
                            //会议状态为结束
                            2 -> {
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            403,
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_common_meeting_end"),
                                            param.questionMsgId
                                        )
                                    )
                            }

                            else -> {
                                // For any other status, the server's noJoinReason is forwarded
                                // with code 405. When it is empty, nothing is posted.
                                val noJoinReason = detailInfo.noJoinReason
                                if (!noJoinReason.isNullOrEmpty()) {
                                    LiveEventBus.get<Any?>("send_ai_msg_key")
                                        .post(
                                            AiHelperMediaChangeEvent(
                                                true,
                                                405,
                                                noJoinReason,
                                                param.questionMsgId
                                            )
                                        )
                                    return@launch
                                }
                            }
                        }
                    } else {//查询失败
                        // A failed detail query is reported to the helper as 403 "meeting ended".
                        LiveEventBus.get<Any?>("send_ai_msg_key")
                            .post(
                                AiHelperMediaChangeEvent(
                                    true,
                                    403,
                                    LanguageManager.getInstance()
                                        .getValueByKey("key_common_meeting_end"),
                                    param.questionMsgId
                                )
                            )
                    }
                    // Ends the coroutine after any detail-query outcome, so the creation-failure
                    // branch below runs only when orderMeeting fails.
                    return@launch
                } else {//创建失败
                    // A non-zero creation code is reported as 404 with the "meeting cancelled"
                    // text.
                    LiveEventBus.get<Any?>("send_ai_msg_key")
                        .post(
                            AiHelperMediaChangeEvent(
                                true,
                                404,
                                LanguageManager.getInstance()
                                    .getValueByKey("key_common_meeting_cancel"),
                                param.questionMsgId
                            )
                        )
                }
            }
        } catch (e: Exception) {
        }

    }

    //h5 入会
    fun joinMeeting(ctx: Context, receiveHBean: ReceiveH5MessageEvent?,onResetError:(String,)->Unit) {
        // Captures the base URL before any domain change below. Every failure path hands this
        // value to onResetError, so the caller gets the URL that was active when the join began.
        var lastLink=AppLocalData.getInstance().url
        // Meeting IDs starting with "88" are resolved against a link domain. A null message, param
        // or ID takes the else branch.
        if(receiveHBean?.param?.meetingId?.startsWith("88")==true) {
            // Maps the current url to a link domain through urlDomain keys: c_test→test,
            // c_dev→dev, c_uat→uat, c_hk→hk, c_release→release. Each assignment is followed by
            // RetrofitClient.reset().
            if(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["c_test"]) {
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["test"]
                RetrofitClient.reset()
            }else if(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["c_dev"]) {
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["dev"]
                RetrofitClient.reset()
            }else if(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["c_uat"]){
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["uat"]
                RetrofitClient.reset()
            }else if(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["c_hk"]) {
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["hk"]
                RetrofitClient.reset()
            }else if(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["c_release"]){
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["release"]
                RetrofitClient.reset()
            }else if(!(AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["test"]||
                        AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["b_dev"]||
                        AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["b_uat"]||
                        AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["b_hk"]||
                        AppLocalData.getInstance().url== AppLocalData.getInstance().urlDomain["release"])) {
                AppLocalData.getInstance().fromLinkDomain = AppLocalData.getInstance().urlDomain["release"]
                RetrofitClient.reset()
            }
        }else{
            // For other IDs, any link domain left from an earlier join is cleared, with a reset,
            // so requests go back to the normal session path. If none was set, nothing changes.
            if(!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                AppLocalData.getInstance().fromLinkDomain=null
                RetrofitClient.reset()
            }
        }
        try {
            MainScope().launch {
                // Any exception during the query or the join is logged and reported only through
                // onResetError; no bus event is posted for it.
                try {
                    // The identity choice depends on fromLinkDomain, which must be settled above
                    // first. Link domain set: MAC only. Not set: session ID, plus MAC when not
                    // logged in.
                    val detailRes = PublicRepository.queryMeetingDetail(
                        if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                        receiveHBean?.param?.meetingId,
                        if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) SystemUtil.getMacAddress(
                            ctx
                        ) else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                            ctx
                        ) else null
                    )
                    // Code 0 means the detail query succeeded; anything else goes to the 403
                    // branch at the end.
                    if (detailRes.code == 0) {//查询成功
                        // Null data throws here and lands in the inner catch. An organization-only
                        // meeting the user may not join gets 402 "only members" and a reset.
                        if (!allowOrganizeToMeet(detailRes.data!!)) {
                            onResetError(lastLink)
                            LiveEventBus.get<Any?>("send_ai_msg_key")
                                .post(
                                    AiHelperMediaChangeEvent(
                                        true,
                                        402,
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_common_only_members"),
                                        receiveHBean?.param?.questionMsgId
                                    )
                                )
                            return@launch
                        }

                        // Same data as checked above, which is non-null once past the organization
                        // check.
                        val detailInfo = detailRes.data!!
                        // Auto-record uses the same rule as requestSearch: minutesWay 1, or 3 when
                        // the user is not the owner.
                        if (detailInfo.canJoin == true) {//可以加入会议
                            //是否自动录音
                            val loadAutoRecord =
                                (detailInfo.ownerId != AppLocalData.getInstance().loginUserInfo?.userInfo?.userId && detailInfo.setting?.minutesWay == 3) || detailInfo.setting?.minutesWay == 1
                            // The display name comes from the H5 message, not from the login info.
                            var joinMeetingRes = PublicRepository.joinMeeting(
                                if (AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                                detailInfo.meetingId,
                                receiveHBean?.param?.userName,
                                if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) SystemUtil.getMacAddress(
                                    ctx
                                ) else if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                                    ctx
                                ) else null
                            )
                            if (joinMeetingRes.code == 0) {
                                // A device that fails the check gets the 406 event from
                                // joinMeetingAble. This branch then only resets.
                                if (joinMeetingAble(
                                        joinMeetingRes.data?.meetingInfo,
                                        ctx,
                                        receiveHBean?.param?.questionMsgId
                                    )
                                ) {
                                    // Saved before the activity starts: the name is the logged-in
                                    // user's name, the number is the meeting ID from the join
                                    // response.
                                    AppLocalData.getInstance().saveMeetingName(
                                        AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
                                    )
                                    AppLocalData.getInstance()
                                        .saveMeetingNumber(joinMeetingRes.data?.meetingInfo?.meetingId)
                                    // On success the helper text comes from app resources, not
                                    // from LanguageManager as in requestSearch.
                                    toUnity(ctx, joinMeetingRes, loadAutoRecord)
                                    LiveEventBus.get<Any?>("send_ai_msg_key")
                                        .post(
                                            AiHelperMediaChangeEvent(
                                                true,
                                                0,
                                                ctx.getString(R.string.join_meeting_success),
                                                receiveHBean?.param?.questionMsgId
                                            )
                                        )
                                    return@launch
                                } else {
                                    // The 406 event has already been posted by joinMeetingAble, so
                                    // only the reset is needed here.
                                    onResetError(lastLink)
                                    return@launch
                                }
                            } else {
                                // A non-zero join code resets and reports 403 "meeting ended",
                                // whatever the server's reason.
                                onResetError(lastLink)
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            403,
                                            ctx.getString(R.string.meeting_end_main),
                                            receiveHBean?.param?.questionMsgId
                                        )
                                    )
                                return@launch
                            }
                        }
                        // As in requestSearch, this runs only when canJoin is not true.
                        when (detailInfo.status) {
                            //会议状态为取消
                            3 -> {
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            404,
                                            ctx.getString(R.string.meeting_cancel_main),
                                            receiveHBean?.param?.questionMsgId
                                        )
                                    )
                                // Here the event is posted before the reset callback, the reverse
                                // of the other failure paths.
                                onResetError(lastLink)
                            }
                            //会议状态为结束
                            2 -> {
                                LiveEventBus.get<Any?>("send_ai_msg_key")
                                    .post(
                                        AiHelperMediaChangeEvent(
                                            true,
                                            403,
                                            ctx.getString(R.string.meeting_end_main),
                                            receiveHBean?.param?.questionMsgId
                                        )
                                    )
                                onResetError(lastLink)
                            }

                            else -> {
                               // The reason text is used only as a trigger: the helper gets code
                               // 108 with a fixed resource string. An empty reason posts nothing
                               // and does not reset.
                               val noJoinReason = detailInfo.noJoinReason
                                if (!noJoinReason.isNullOrEmpty()) {
                                    onResetError(lastLink)
                                    LiveEventBus.get<Any?>("send_ai_msg_key")
                                        .post(
                                            AiHelperMediaChangeEvent(
                                                true,
                                                108,
                                                ctx.getString(R.string.you_allow_you_rejoin),
                                                receiveHBean?.param?.questionMsgId
                                            )
                                        )
                                }
                            }
                        }
                    } else {//查询失败
                        // A failed detail query is reported as 403 "meeting ended" after the
                        // reset.
                        onResetError(lastLink)
                        LiveEventBus.get<Any?>("send_ai_msg_key")
                            .post(
                                AiHelperMediaChangeEvent(
                                    true,
                                    403,
                                    ctx.getString(R.string.meeting_end_main),
                                    receiveHBean?.param?.questionMsgId
                                )
                            )
                    }
                } catch (e: Exception) {
                    // Logs only the exception message; the stack trace is not kept.
                    LogUtils.log("wwww异常"+e.message)
                    onResetError(lastLink)
                }

            }
        } catch (e: Exception) {
            // Catches exceptions thrown while launching the coroutine, not those inside it, which
            // the inner catch handles.
            onResetError(lastLink)
        }

    }

    /**
     * Returns false only when the meeting's meetingImage is 2 and
     * SystemUtil.isDeviceSupportDigital is false; in that case it first posts 406 tagged with the
     * given message ID. Null meeting info or a null setting gives true with no event.
     */
    fun joinMeetingAble(
        meetingInfo: MeetingDetailInfo?,
        ctx: Context,
        id: String?,
    ): Boolean {
        val b = meetingInfo?.setting?.meetingImage == 2
        if (b) {//真人会议
            //判断当前设备是否支持真人会议
            if (!SystemUtil.isDeviceSupportDigital) {
                LiveEventBus.get<Any?>("send_ai_msg_key").post(
                    AiHelperMediaChangeEvent(
                        true,
                        406,
                        LanguageManager.getInstance()
                            .getValueByKey("key_device_not_support_avatar"),
                        id
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * Returns false only when setting.inviteOutside is exactly false and the user is either not
     * logged in or in another organization than ownerOrgId. A null setting or a null inviteOutside
     * allows the join. Example: logged-in orgId "A", ownerOrgId "B", inviteOutside false gives
     * false; the same with ownerOrgId "A" gives true.
     */
    fun allowOrganizeToMeet(detailInfo: MeetingDetailInfo): Boolean {
        if (AppLocalData.getInstance().loginUserInfo == null) {//未登录
            if (detailInfo.setting?.inviteOutside == false) {//外部人员无法参加
                return false
            }
        } else {//已登录
            // A logged-in user with a null orgId counts as another organization unless ownerOrgId
            // is also null.
            if (AppLocalData.getInstance().loginUserInfo?.userInfo?.orgId != detailInfo.ownerOrgId) {//不同组织
                if (detailInfo.setting?.inviteOutside == false) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * @param joinMeetingRes 入会返回信息
     * @param isAvOpen       是否自动录音
     */
    private fun toUnity(
        ctx: Context,
        joinMeetingRes: ResponseData<JoinMeetingRes>,
        isAvOpen: Boolean = false,
    ) {
        // Every path adds meeting_id, user_info, av_is_record_key and meeting_info; only the
        // link-domain path also adds have_custody.
        val intent = Intent(ctx, UnityActivity::class.java)

        //会议信息
        intent.putExtra("meeting_id", joinMeetingRes.data?.meetingInfo?.meetingId)

        //通过链接域名入会时使用匿名用户信息
        AppLocalData.getInstance().fromLinkDomain.let {
            // A link-domain join always sends an anonymous user built from the join response, even
            // when someone is logged in.
            if (!it.isNullOrEmpty()) {
                // Reuses the stored login response if there is one; its userInfo is then replaced
                // below.
                val loginUserInfo = AppLocalData.getInstance().loginUserInfo ?: LoginInfoResponse()

                val meetingInfo = joinMeetingRes.data?.meetingInfo
                val anonymousUserId = joinMeetingRes.data?.anonymousUserId
                // Attendees whose userId equals the anonymous ID; only the first match is used,
                // for the icon and nickname fallbacks.
                val anonymousList = meetingInfo?.attendees?.filter { it.userId == anonymousUserId }
                val userInfo = UserInfo().apply {
                    userId = anonymousUserId
                    // The name is the logged-in user's, or "" when not logged in.
                    userName = AppLocalData.getInstance().loginUserInfo?.userInfo?.userName ?: ""
                    // The icon comes from the login profile, else from the first matching
                    // attendee, else the fixed string "#F24145". The nickname below uses the same
                    // order with "" as the last fallback.
                    userIcon = loginUserInfo?.userInfo?.userIcon
                        ?: if (anonymousList.isNullOrEmpty()) "#F24145" else anonymousList[0].userIcon
                    nickName = loginUserInfo?.userInfo?.nickName
                        ?: if (anonymousList.isNullOrEmpty()) "" else anonymousList[0].nickName
                    isAnonymous = true

                    // Device and display flags come from the login profile and default to false
                    // when it has none.
                    phoneEnabled = loginUserInfo.userInfo?.phoneEnabled ?: false
                    cameraEnabled = loginUserInfo.userInfo?.cameraEnabled ?: false
                    showFloating = loginUserInfo.userInfo?.showFloating ?: false
                    personType = loginUserInfo.userInfo?.personType
                    email = loginUserInfo.userInfo?.email
                    phone = loginUserInfo.userInfo?.phone
                }
                loginUserInfo.userInfo = userInfo
                intent.putExtra("user_info", loginUserInfo)
                intent.putExtra("av_is_record_key", isAvOpen)
                intent.putExtra("meeting_info", joinMeetingRes.data?.meetingInfo)
                // have_custody is added to the intent as part of this startActivity call; the
                // return keeps the shared extras below from being added a second time.
                ctx.startActivity(intent.putExtra("have_custody",joinMeetingRes.data?.haveCustody))
                return
            }
        }
        //已登录
        AppLocalData.getInstance().loginUserInfo?.let { intent.putExtra("user_info", it) }
            ?: kotlin.run {
                // Not logged in and no link domain: a new response object carries an anonymous
                // user with the ID from the join result.
                val loginUserInfo = LoginInfoResponse()

                val meetingInfo = joinMeetingRes.data?.meetingInfo
                val anonymousUserId = joinMeetingRes.data?.anonymousUserId
                val anonymousList = meetingInfo?.attendees?.filter { it.userId == anonymousUserId }

                val userInfo = UserInfo().apply {
                    userId = anonymousUserId
                    // In this branch there is no login info, so the name resolves to "".
                    userName = AppLocalData.getInstance().loginUserInfo?.userInfo?.userName ?: ""
                }
                loginUserInfo.userInfo = userInfo
                // Flags the new user as anonymous so UnityActivity gets the same marker as on the
                // link-domain path.
                loginUserInfo.userInfo?.isAnonymous = true

                userInfo.email = loginUserInfo.userInfo?.email
                userInfo.phone = loginUserInfo.userInfo?.phone

                // Nickname and icon come from the first attendee matching the anonymous ID, else
                // "" and the fixed "#F24145" string.
                loginUserInfo.userInfo?.nickName = if (anonymousList.isNullOrEmpty()) "" else anonymousList[0].nickName
                loginUserInfo.userInfo?.userIcon =
                    if (anonymousList.isNullOrEmpty()) "#F24145" else anonymousList[0].userIcon
                intent.putExtra("user_info", loginUserInfo)
            }

        // These extras are shared by the logged-in and plain anonymous paths, which do not send
        // have_custody.
        intent.putExtra("av_is_record_key", isAvOpen)
        intent.putExtra("meeting_info", joinMeetingRes.data?.meetingInfo)

        // Starts UnityActivity from the given context.
        ctx.startActivity(intent)
    }

}
