/*
 * Looks for a meeting link (an http or https URL containing "/mt/") in the clipboard and takes the
 * user from that link into the meeting, reporting the outcome to the onResult callback as one of
 * the RESULT_CODE constants. checkClipData parses the clip, then tryJoinMeetingFromLink derives
 * the domain and meeting id, switches the network setup to that domain when it differs from
 * originUrl, fetches the meeting detail and shows a confirm popup. Joining then passes through
 * checkJoinMeetingByLink (organisation and password checks), a joinMeeting request and finally the
 * launch of UnityActivity. The domain switch is kept as shared state in linkUrl and
 * AppLocalData.fromLinkDomain, and the fail and cancel paths that follow it call
 * resetRetrofitClient to undo it. Most results arrive asynchronously, after checkClipData has
 * returned.
 */
package com.dormenia.conference.android.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.JoinMeetingRes
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.ui.BaseActivity
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.dialog.EnterMeetingByLinkPopup
import com.dormenia.conference.android.dialog.ShowPassWordPopup
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.dormenia.conference.android.video.viewmodel.PublicRepository
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.net.URL
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * desc 会议链接检测帮助类
 */
object MeetingLinkCheckHelper {

    /**
     * Domain (scheme, host and optional port) of the last link handled. resetRetrofitClient
     * compares it with originUrl to decide whether there is a switch to undo. It is not cleared
     * after a reset.
     */
    private var linkUrl:String?=null

    //点击会议链接，链接缺失或不正确
    const val RESULT_CODE_LINK_EMPTY = 1
    //点击会议链接，取消加入
    const val RESULT_CODE_JOIN_CANCEL=2
    //点击会议链接，加入会议失败（无法加入会议）
    const val RESULT_CODE_JOIN_MEETING_FAIL=3
    //点击会议链接，加入会议成功（启动会议）
    const val RESULT_CODE_JOIN_MEETING_OK=0
    var hasPrivacyPopup:Boolean = false;

    /**
     * 检测粘贴板数据
     */
    fun checkClipData(onResult: (Int) -> Unit) {
        LogUtils.log("checkClipData")
        // The topmost BaseActivity supplies the clipboard service here and later serves as the
        // context for dialogs, loading indicators and the meeting launch.
        val mainActivity = getTopBaseActivity() as BaseActivity
        //检测是否存在会议链接
        var isEmpty = true
        val clipboard = mainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip is null when the clipboard holds nothing readable. isEmpty then stays true
        // and LINK_EMPTY is reported.
        val clipData = clipboard.primaryClip
        clipData?.let {
            val tempLink = parseMeetingLink(it)
            if (!tempLink.isNullOrEmpty()) {
                isEmpty = false
                // Once a link is found, tryJoinMeetingFromLink makes all further onResult calls,
                // so the isEmpty check below does not report a second result.
                tryJoinMeetingFromLink(tempLink, mainActivity, onResult)
            }
        }

        // 如果剪贴板为空或没有有效的会议链接，通知结果
        if (isEmpty) {
            onResult(RESULT_CODE_LINK_EMPTY)
        }
    }

    /**
     * 粘贴板中获取会议地址
     */
    private fun parseMeetingLink(clipData: ClipData): String? {
        // Items are scanned in order, and the first one whose text yields a non-empty link wins.
        // Items without text are skipped, and null is returned for a clip with no items or no
        // match.
        val itemCount = clipData.itemCount
        var tempLink: String? = null
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val clipItem = clipData.getItemAt(i)
                val clipboardText: CharSequence? = clipItem.text
                if (clipboardText != null) {
                    LogUtils.log("粘贴板的数据：$clipboardText")
                    val link = parseMeetingLink(clipboardText.toString())
                    if (link != null) {
                        tempLink = link
                    }
                }
                //找到有效的会议链接，退出
                if (!tempLink.isNullOrEmpty()) {
                    break
                }
            }
        }
        return tempLink
    }

    private fun parseMeetingLink(clipboardText: String): String? {
        var tempLink: String? = null
        // 检测剪贴板中复制内容是否包含链接
        if (clipboardText.contains("/mt/") && (clipboardText.contains("https://") || clipboardText.contains("http://"))) {
            val trimmedText = clipboardText.trim() // 去除内容前后的空格
            tempLink = if (!trimmedText.startsWith("https://") && !trimmedText.startsWith("http://")) {
                // 网址匹配
                Regex("https?://[\\w-]+(?:\\.[\\w-]+)+[\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-]").find(trimmedText)?.value
            }else{
                trimmedText.split(Regex("\\s+")).first()
            }
        }
       return tempLink
    }


    /**
     * 获取top 的 BaseActivity
     */
    private fun getTopBaseActivity(): Activity?{
        // Walks the list from its last element back to the first and returns the first
        // BaseActivity it meets. Returns null when the list is null or empty, or holds no
        // BaseActivity.
        val activityList = ActivityLifeCycleManager.getInstance().activityList
        var activity: Activity? = null
        run hasTopActivity@ {
            if(activityList!= null && activityList.isNotEmpty()){

                var index = activityList.size - 1
                while (index >= 0) {
                    val peek = activityList[index]
                    if(peek is BaseActivity) {
                        activity = peek
                        return@hasTopActivity
                    }
                    index--;
                }
            }
        }
       return activity
    }

    //尝试通过会议链接，加入会议
    private fun tryJoinMeetingFromLink(link: String, mainActivity: BaseActivity,onResult: (Int) -> Unit){
        //https://localhost:8084/mt/x6x7b6v2
        //通过链接，调用接口，拉取相关数据
        val url = URL(link);

        // 获取域名 host
        val host:String = url.host
        // 获取 path
        val path:String = url.path
        //去 掉/mt/
        val meetId =path.substringAfter("/mt/");
        //清除粘贴板
        clearClipboard(mainActivity)
        if(host.isNotEmpty() && meetId.isNotEmpty()){
            val domain = if (url.port != -1) "${url.protocol}://$host:${url.port}" else "${url.protocol}://$host"
            //将获取的domain 存储本地,临时使用
            linkUrl = domain
            LogUtils.log("tryJoinMeetingFromLink domain："+domain)
            // Only a domain different from originUrl triggers the switch: fromLinkDomain is set,
            // RetrofitClient is reset and the three AppConfig requests are repeated. A link to the
            // original domain leaves the network setup untouched.
            if(AppLocalData.getInstance().originUrl != domain) {
                AppLocalData.getInstance().fromLinkDomain = domain
                RetrofitClient.reset()
                AppConfig.getInstance().getRequestLoginPriority()
                AppConfig.getInstance().getUpLoadConfig()
                AppConfig.getInstance().getAdminCount()
            }
            LogUtils.log("域名 获取："+AppLocalData.getInstance().getUrl())
            MainScope().launch {
                //判记是否使用了链接中的domain 配置
                val isLinkDomain = AppLocalData.getInstance().fromLinkDomain
                val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                // The stored session id is sent only while no link domain is in use. Against a
                // link domain, the detail query carries only the device MAC.
                val sessionId = if(isLinkDomain.isNullOrEmpty())  loginUserInfo?.sessionId else null
                val mac = SystemUtil.getMacAddress(mainActivity)
                val meetingInfo = PublicRepository.queryMeetingDetail(sessionId,null,mac,meetId)
                // A response with code 0 and non-null data is the only way to reach the confirm
                // popup. Any other response undoes the domain switch and reports
                // JOIN_MEETING_FAIL.
                if(meetingInfo!=null && meetingInfo.code == 0){
                    val detailInfo = meetingInfo.data
                    if(detailInfo !=null) {
                        // The popup is anchored on the last activity in ActivityLifeCycleManager's
                        // list, which may differ from mainActivity. It ignores touches outside and
                        // back presses, so the flow continues only through its buttons.
                        mHandler.post(Runnable {
                            //弹框提示：
                            val activity = ActivityLifeCycleManager.getInstance().activityList
                            val lastActivity = activity[activity.size - 1]
                            XPopup.Builder(lastActivity)
                                .autoDismiss(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(EnterMeetingByLinkPopup(lastActivity, detailInfo
                                ) { v ->
                                    when (v?.id) {
                                        // Join hands over to checkJoinMeetingByLink, and close
                                        // undoes the domain switch and reports JOIN_CANCEL. Clicks
                                        // on any other view are ignored.
                                        com.dormenia.conference.android.R.id.tv_join_meeting -> checkJoinMeetingByLink(detailInfo,mainActivity,onResult)
                                        com.dormenia.conference.android.R.id.iv_close -> {
                                            resetRetrofitClient()
                                            onResult(RESULT_CODE_JOIN_CANCEL)
                                        }
                                        else -> {}
                                    }
                                })
                                .show()
                        })
                    }else{
                        resetRetrofitClient()
                        onResult(RESULT_CODE_JOIN_MEETING_FAIL)
                    }
                }else{
                    resetRetrofitClient()
                    onResult(RESULT_CODE_JOIN_MEETING_FAIL)
                }
            }
        }else{
            // An empty host or meeting id ends the flow here with LINK_EMPTY. No domain switch has
            // happened yet, so nothing needs resetting.
            onResult(RESULT_CODE_LINK_EMPTY)
        }
    }

    //清除粘贴板
    fun clearClipboard(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // API 29 and newer clear the clip directly. Older versions, API 28 included, overwrite it
        // with an empty plain-text clip, which holds no link for the next check.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            clipboard.clearPrimaryClip()
        }else{
            val emptyClip = ClipData.newPlainText("", "")
            clipboard.setPrimaryClip(emptyClip)
        }
    }


    //重置域名使用
    internal fun resetRetrofitClient(){
        // Nothing is undone when the link domain equals originUrl, because tryJoinMeetingFromLink
        // made no switch in that case. Otherwise fromLinkDomain is cleared, RetrofitClient is
        // reset and the AppConfig requests are repeated.
        if(AppLocalData.getInstance().originUrl != linkUrl) {
            AppLocalData.getInstance().fromLinkDomain = null
            RetrofitClient.reset()
            AppConfig.getInstance().getRequestLoginPriority()
            AppConfig.getInstance().getUpLoadConfig()
            AppConfig.getInstance().getAdminCount()
        }
    }

    //判断是否能够加入会议
    private fun canJoinMeeting(detailInfo: MeetingDetailInfo):Boolean{
        //是否可以跨组织加入会议
        if( detailInfo.setting?.inviteOutside !=null) {
            // A null inviteOutside places no restriction. When it is false, only users whose orgId
            // equals ownerOrgId are admitted; the values are compared with ==, so two nulls count
            // as a match.
            if (detailInfo.setting?.inviteOutside == true) {
                return true
            } else {
                val orgId = AppLocalData.getInstance().loginUserInfo?.userInfo?.orgId
                if (orgId == detailInfo.ownerOrgId){
                    return true
                }else{
                    return false
                }
            }
        }
        return true
    }
    //通过会议链接加入会议 ，做一些判定
    internal fun checkJoinMeetingByLink(detailInfo: MeetingDetailInfo, mainActivity: BaseActivity,onResult: (Int) -> Unit){
       // canJoin must be exactly true, and null counts as not joinable. The organisation check
       // runs before the password check, so a user from another organisation gets the organisation
       // toast and never sees the password dialog.
       if(detailInfo.canJoin == true){
           if(!canJoinMeeting(detailInfo)){//该会议不能被跨组织加入
               ToastUtils.show(mainActivity.getString(R.string.only_org_can_join))
               resetRetrofitClient()
               onResult(RESULT_CODE_JOIN_MEETING_FAIL)
               return
           }
           //判断是否要输入密码
           if(!isInviteNumber(detailInfo)){
               // The password dialog is shown only when isInviteNumber is false, for example for a
               // meeting with a password where the user is neither a listed attendee nor the
               // owner.
               showPassWordDialog(detailInfo.setting?.meetingPwd,detailInfo,mainActivity,onResult)
           }else {
               joinToMeetingByLink(detailInfo,mainActivity,onResult)
           }
       }else{
           // Status 2 and status 3 get fixed toasts. Any other status shows noJoinReason, and
           // nothing is shown when that is null or empty. Every branch then undoes the domain
           // switch and reports JOIN_MEETING_FAIL.
           when(detailInfo.status){
               2 -> ToastUtils.show(mainActivity.getString(com.dormenia.conference.android.R.string.meeting_is_end))
               3 -> ToastUtils.show(mainActivity.getString(com.dormenia.conference.android.R.string.meeting_is_cancel))
               else -> detailInfo.noJoinReason.let {
                   if(it.isNullOrEmpty()) {  null } else { it }
               }?.let { ToastUtils.show(it) }
           }
           resetRetrofitClient()
           onResult(RESULT_CODE_JOIN_MEETING_FAIL)
       }
    }
    //判断是否是邀请人员或者无密码
    private fun isInviteNumber(meetingInfo: MeetingDetailInfo): Boolean {
        // Returns true when the meeting has no password, when the user's id matches an attendee's
        // userId, or when the user is the owner; the owner check runs whatever the password state.
        // With a password set, a user who is neither listed nor the owner gets false.
        val userId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId?:""
        var inviter = false
        if(meetingInfo.setting?.meetingPwd.isNullOrEmpty()){ inviter = true }
        else{
            if (meetingInfo.attendees.isNullOrEmpty()) { null } else { meetingInfo.attendees }?.forEach {
                if (it.userId == userId) {
                    inviter = true
                }
            }
        }
        if (userId == meetingInfo.ownerId){
            inviter = true
        }
        return inviter
    }

    //输入密码
    private fun showPassWordDialog(password:String?,detailInfo: MeetingDetailInfo,mainActivity: BaseActivity,onResult: (Int) -> Unit){
        // The meeting password is passed to ShowPassWordPopup. The right button continues to
        // joinToMeetingByLink, and the left one undoes the domain switch and reports JOIN_CANCEL.
        val dialog = ShowPassWordPopup(mainActivity,password)
        { v ->
            when(v?.id){
            com.dormenia.conference.android.R.id.tv_right_button -> joinToMeetingByLink(detailInfo,mainActivity,onResult)
            com.dormenia.conference.android.R.id.tv_left_button -> {
                resetRetrofitClient()
                onResult(RESULT_CODE_JOIN_CANCEL)
            }

        }
            // Each click is reported to the analytics helper after the branch above, including
            // clicks on other views.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        XPopup.Builder(dialog.context)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(dialog)
            .show()
    }


    /**
     * Main-looper handler shared by the detail popup and the join results, so UI work that follows
     * a request is posted as a main-thread message.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    //通过会议链接加入会议
    private fun joinToMeetingByLink(detailInfo: MeetingDetailInfo,mainActivity: BaseActivity,onResult: (Int) -> Unit) {
        // The loading dialog stays up until the join response is handled in the posted Runnable
        // below.
        mainActivity.showLoadingDialog()
                // 创建协程并调用接口
                MainScope().launch {
                    //判记是否使用了链接中的domain 配置
                    val isLinkDomain = AppLocalData.getInstance().fromLinkDomain
                    val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                    //是否是主持人
                    val isOwner = detailInfo.ownerId == loginUserInfo?.userInfo?.userId
                    //强制匿名参会
                    val isAnonymous = detailInfo.setting?.minutesWay == 1
                    // The anonymous branch applies when minutesWay is 1, or when it is 3 and the
                    // user is not the owner. The owner of a minutesWay 3 meeting takes the other
                    // branch. The anonymous branch sends no MAC.
                    if((!isOwner && detailInfo.setting?.minutesWay == 3) || isAnonymous){
                        val sessionId = if(isLinkDomain.isNullOrEmpty())  loginUserInfo?.sessionId else null
                        // A logged-in user joins under userInfo.userName. Without loginUserInfo,
                        // the ?: branch supplies StringUtil.getMeetingAnonymousUserName instead.
                        val meetingInfo = loginUserInfo?.let {
                            PublicRepository.joinMeeting(sessionId,  detailInfo.meetingId, it.userInfo?.userName,null)
                        }?:let {
                            PublicRepository.joinMeeting(sessionId, detailInfo.meetingId,
                                StringUtil.getMeetingAnonymousUserName(mainActivity),null)
                        }
                        mHandler.post(Runnable {
                            mainActivity.hideLoadingDialog()
                            // A code 0 response is cast to JoinMeetingRes and passed to the launch
                            // overload. Any other code undoes the domain switch and reports
                            // JOIN_MEETING_FAIL.
                            if (meetingInfo.code == 0) {
                                joinToMeetingByLink(mainActivity,meetingInfo.data as JoinMeetingRes,onResult)
                            } else {
                                resetRetrofitClient()
                                onResult(RESULT_CODE_JOIN_MEETING_FAIL)
                            }
                        })
                    }else{
                        val sessionId = if(isLinkDomain.isNullOrEmpty()) loginUserInfo?.sessionId else null
                        // The MAC is sent when a link domain is active or nobody is logged in.
                        // Only a logged-in user on the original domain joins without it. The
                        // session id follows the same rule as in the detail query.
                        val mac = if(!isLinkDomain.isNullOrEmpty()){
                            SystemUtil.getMacAddress(mainActivity)
                        }else if(loginUserInfo == null){
                            SystemUtil.getMacAddress(mainActivity)
                        }else{
                            null
                        }
                        val meetingInfo = loginUserInfo?.let {
                            PublicRepository.joinMeeting(sessionId, detailInfo.meetingId,
                                it.userInfo?.userName,mac)
                        }?:let {
                            PublicRepository.joinMeeting(sessionId, detailInfo.meetingId,
                                StringUtil.getMeetingAnonymousUserName(mainActivity),mac)
                        }
                        mHandler.post(Runnable {
                            mainActivity.hideLoadingDialog()
                            if (meetingInfo.code == 0) {
                                joinToMeetingByLink(mainActivity, meetingInfo.data as JoinMeetingRes,onResult)
                            } else {
                                resetRetrofitClient()
                                onResult(RESULT_CODE_JOIN_MEETING_FAIL)
                            }
                        })
                    }
                }
    }

    private fun joinToMeetingByLink(mainActivity: BaseActivity,joinMeetingRes:JoinMeetingRes,onResult: (Int) -> Unit){
        mainActivity.hideLoadingDialog()
        // The meeting is entered only when DigiPeopleUtil.joinMeetingAble accepts meetingInfo.
        // Otherwise the domain switch is undone and JOIN_MEETING_FAIL is reported.
        if (DigiPeopleUtil.joinMeetingAble(joinMeetingRes.meetingInfo)) {
            // MainActivity is started first, then UnityActivity is launched through
            // mainActivity.startActivity with the extras below. RESULT_CODE_JOIN_MEETING_OK is
            // reported right after the launch call, not once the meeting screen is shown.
            MainActivity::class.java.start(mainActivity)
            mainActivity.showLoadingDialog()
            mainActivity.startActivity?.launch(UnityActivity::class.java.getIntentWithParam(mainActivity) {
                putExtra("meeting_id", joinMeetingRes.meetingInfo?.meetingId)
                val loginUserInfo = AppLocalData.getInstance().loginUserInfo

                val intent = if(loginUserInfo != null) {
                    //若有可利用的loginUserInfo,获取，用来判断是否使用匿名登录
                    val isLinkDomain = AppLocalData.getInstance().fromLinkDomain
                    // On a link domain, the logged-in identity is marked anonymous and given
                    // anonymousUserId before it is passed as user_info. This changes the userInfo
                    // of the object returned by loginUserInfo.
                    if(!isLinkDomain.isNullOrEmpty()){
                        //环境不同，需要使用匿名id
                        loginUserInfo.userInfo?.anonymous = true
                        loginUserInfo.userInfo?.userId = joinMeetingRes.anonymousUserId
                    }
                    putExtra("user_info", loginUserInfo)
                }else{
                    // Without a login, a user record is built from the attendee whose userId
                    // equals anonymousUserId. If no such attendee is listed, userName and nickName
                    // stay empty and userIcon takes a fixed fallback value.
                    val loginInfoResponse = LoginInfoResponse()
                    val list = joinMeetingRes.meetingInfo?.attendees?.filter {
                        it.userId == joinMeetingRes.anonymousUserId
                    }
                    loginInfoResponse.userInfo = UserInfo().apply {
                        userId = joinMeetingRes.anonymousUserId
                        userName = if(list.isNullOrEmpty()) "" else list[0].userName
                    }
                    loginInfoResponse.userInfo?.anonymous = true
                    loginInfoResponse.userInfo?.nickName = if(list.isNullOrEmpty()) "" else list[0].nickName
                    loginInfoResponse.userInfo?.userIcon = if(list.isNullOrEmpty()) "#F24145" else list[0].userIcon
                    putExtra("user_info", loginInfoResponse)
                }
                putExtra("meeting_info", joinMeetingRes.meetingInfo)
                putExtra("have_custody", joinMeetingRes.haveCustody)
            })
            //跳转会议
            onResult(RESULT_CODE_JOIN_MEETING_OK)
        }else{
            resetRetrofitClient()
            onResult(RESULT_CODE_JOIN_MEETING_FAIL)
        }
    }

}
