/*
 * Serves as the entry screen that decides where the app goes next. initData drops duplicate
 * launches, then showUserAgreementAndPrivacy records the startup server domain in url, asks for
 * privacy consent once and prepares language assets. getPushMeetingInfo routes on the pushed
 * parameters in mOiParams, or on meetingId. Each route may switch the server domain: setUrl saves
 * a pushed domain, resetUrl restores url, and both call RetrofitClient.reset(). The routes may log
 * in, show an account-switch popup, quick-start or join a meeting, or open MainActivity with
 * meeting extras, and most branches finish this activity.
 */
package com.dormenia.conference.android

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.utils.toJson
import com.dormenia.conference.android.base.dialog.CommonOnePopup
import com.dormenia.conference.android.base.floatview.FloatingX
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.Attendees
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OiParams
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.AssertManager
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.PushManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.ConferenceMMKV
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.base.utils.startBrowser
import com.dormenia.conference.android.base.utils.startWithBrowser
import com.dormenia.conference.android.databinding.ActivityLoadingBinding
import com.dormenia.conference.android.dialog.UserAgreementAndPrivacyPopup
import com.dormenia.conference.android.util.MeetingLinkCheckHelper
import com.dormenia.conference.android.viewmodel.MainModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid

import java.util.ArrayList
import java.util.Locale

class LoadingActivity : BaseViewModelActivity<MainModel>() {
    /**
     * Inflates the layout binding that the base activity uses as the content view.
     */
    override fun getContentViewBinding(): ViewBinding {
        return ActivityLoadingBinding.inflate(
            layoutInflater
        )
    }

    /**
     * 请求数据失败
     * @param base 请求失败信息
     */
    override fun requestError(base: BaseException?) {
        // Runs when a view-model request fails. Only the ids 100, 104 and 151 restore the startup
        // domain. Every failure clears the link domain, resets the client, hides the push dialog,
        // opens MainActivity and finishes.
        super.requestError(base)
        var isVisitError:Boolean = false
        // A null base, or a cause other than ResultException, leaves isVisitError false, so url is
        // not saved back.
        if (null != base && base.e is ResultException) {
            var id = base.id
            if (id == 100){
                isVisitError = true
            }else if (id == 104){
                isVisitError = true
            }else if (id == 151){
                isVisitError = true
            }
        }
        if (isVisitError){
            // url holds the domain read from MMKV in showUserAgreementAndPrivacy, so this switches
            // requests back to the startup server.
            AppLocalData.getInstance().saveURL(url)
        }
        AppLocalData.getInstance().setFromLinkDomain(null)
        RetrofitClient.reset()
        PushManager.getInstance().hidDialog()
        hideLoading()
        start(MainActivity::class.java, this)
        finish()
    }

    /**
     * Set to false in onDestroy.
     */
    var isLoading = false

    /**
     * Routing target when no pushed parameters exist. showDialogEnterMeeting stores it before
     * asking a running meeting to leave, and onDestroy clears it.
     */
    private var meetingId: String? = null
    /**
     * Pushed launch parameters. getPushMeetingInfo and showDialogEnterMeeting branch on its
     * apiName, and onDestroy clears it.
     */
    var mOiParams: OiParams? = null
    /**
     * Domain from a meeting link. getPushMeetingInfo installs it as the link domain when it
     * differs from AppLocalData.originUrl.
     */
    var mDomain:String? = null
    /**
     * Startup domain from the MMKV key "url_domain". resetUrl and requestError write it back to
     * AppLocalData.
     */
    var url:String? = null

    /**
     * Returns false only when setting.inviteOutside is explicitly false and the user's orgId
     * differs from ownerOrgId. Example: inviteOutside=false, user org "A", owner org "B" gives
     * false, and the same org gives true. A null setting or a null inviteOutside gives true. With
     * no logged-in user, orgId is null, so the result is false unless ownerOrgId is also null.
     */
    internal fun canJoinMeeting(data: MeetingDetailInfo): Boolean {
        if (data.setting != null && data.setting!!.inviteOutside != null) {
            if (data.setting!!.inviteOutside!!) {
                return true
            } else if (AppLocalData.getInstance().loginUserInfo?.userInfo?.orgId != data.ownerOrgId) {
                return false
            }
        }
        return true
    }
    /**
     * 避免重复LoadingActivity被拉起
     */
    private fun avoidLauncherAgain(){
        // Counts the LoadingActivity instances tracked by ActivityLifeCycleManager. More than one
        // means this instance is an extra launch, so it finishes; the next check still runs
        // because no return follows.
        val list = ActivityLifeCycleManager.getInstance().activityList.filter {
            it is LoadingActivity
        }
        if (list.size > 1){
            finish()
        }
        // A MAIN/LAUNCHER intent on an activity that is not the task root means the launcher
        // reopened an app whose task already exists. Finishing leaves that task as it was.
        if (!isTaskRoot && null != intent){
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN == action){
                finish();
                return;
            }
        }
    }


    /**
     * Builds the quick-meeting title by inserting "name/position" into the localized format
     * "key_initiated_meetings_send". Example: userName "Alex" and position "Lead" insert
     * "Alex/Lead", and an empty position inserts just "Alex".
     */
    private fun getSendTitle(data: Child?): String {
        var position: String?
        position = data?.position?.takeIf { it.isNotEmpty() }?.let { "/$it" }
        if (position.isNullOrEmpty()) {
            position = ""
        }
        var stringByKey = LanguageManager.getInstance().getValueByKey("key_initiated_meetings_send")
        return StringUtil.getStringNotNull(String.format(stringByKey,"${data?.userName.orEmpty()}$position"))
    }

    /**
     * Reports whether the app's separate meeting process is running, by matching process names in
     * runningAppProcesses. Returns false when the system service is not an ActivityManager.
     */
    internal fun isInMeeting(): Boolean {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val findAny =
            activityManager.runningAppProcesses.filter {
                it.processName == "com.dormenia.conference.android:unity"
            }
        return findAny.any()
    }

    /**
     * Quick-starts a meeting owned by the logged-in user, with attendees from
     * oiParams.param.userIds. It then loads that meeting's details and passes them to
     * LoadingActivityOrderMeetingCallback. When there is no userId or no meetingId, it restores
     * the startup domain, opens MainActivity and finishes.
     */
    private fun orderMeeting(oiParams: OiParams?) {
        val attendees = ArrayList<Attendees>()
        oiParams?.param?.userIds?.takeIf { it.isNotEmpty() }?.forEach {
            attendees.add(Attendees(it))
        }
        // Returns without navigating when no login user info is stored.
        val userInfo = AppLocalData.getInstance().loginUserInfo?.userInfo?.let { info ->
            Child(
                userId = info.userId,
                userName = info.userName,
                position = info.organize?.company?.position,
                userIcon = info.userIcon,
                nickName = info.nickName
            )
        } ?: return
        val userId = userInfo.userId ?: kotlin.run {
            resetUrl()
            startBrowser(MainActivity::class.java, this)
            finish()
            return
        }
        val addMeetingInfo = AddMeetingInfo()
        // Times are in epoch seconds, and the meeting lasts one hour. Example: a begin of 1000
        // gives an end of 4600.
        addMeetingInfo.beginTime = System.currentTimeMillis() / 1000
        addMeetingInfo.endTime = (addMeetingInfo.beginTime ?: 0) + 3600
        addMeetingInfo.ownerId = userId
        addMeetingInfo.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        addMeetingInfo.inviteOutside = false
        addMeetingInfo.quickStart = true
        addMeetingInfo.minutesWay = 0
        addMeetingInfo.attendees = attendees
        addMeetingInfo.meetingImage = 0
        addMeetingInfo.location = ""
        addMeetingInfo.title = getSendTitle(userInfo)
        showLoadingDialog()
        // The observer runs when the view model delivers the creation result. A null result or a
        // null meetingId takes the fallback branches below.
        val orderMeeting = viewModel.orderMeeting(addMeetingInfo)
        orderMeeting.observe(this){
            it?.let { res->
                res.meetingId?.let {id ->
                    val meetingDetail = viewModel.queryMeetingByThirdDetail(
                        AppLocalData.getInstance().loginUserInfo?.sessionId,
                        id,
                        if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(this) else null
                    )
                    // The third argument is a MAC address only when no login info is stored. The
                    // callback object receives this activity to finish the flow.
                    meetingDetail.observe(this, LoadingActivityOrderMeetingCallback(this)::invoke)
                }?: kotlin.run {
                    // Creation returned no meetingId, so the startup domain is restored before
                    // going to MainActivity.
                    resetUrl()
                    startBrowser(MainActivity::class.java,this)
                    finish()
                }
            }?:kotlin.run {
                resetUrl()
                startBrowser(MainActivity::class.java,this)
                finish()
            }
        }
    }
    /**
     * Same flow as orderMeeting, but it uses the view model's NotReset calls and
     * LoadingActivityOrderMeetingNotResetCallback. Its failure branches never call resetUrl, so
     * the pushed domain stays in place. login reaches it after a fresh login when apiName is
     * "sendMeeting".
     */
    private fun orderMeetingNotReset(oiParams: OiParams?) {
        val attendees = ArrayList<Attendees>()
        oiParams?.param?.userIds?.takeIf { it.isNotEmpty() }?.forEach {
            attendees.add(Attendees(it))
        }
        val userInfo = AppLocalData.getInstance().loginUserInfo?.userInfo?.let { info ->
            Child(
                userId = info.userId,
                userName = info.userName,
                position = info.organize?.company?.position,
                userIcon = info.userIcon,
                nickName = info.nickName
            )
        } ?: return
        // Unlike orderMeeting, this exit keeps the current domain.
        val userId = userInfo.userId ?: kotlin.run {
            startBrowser(MainActivity::class.java, this)
            finish()
            return
        }
        val addMeetingInfo = AddMeetingInfo()
        addMeetingInfo.beginTime = System.currentTimeMillis() / 1000
        addMeetingInfo.endTime = (addMeetingInfo.beginTime ?: 0) + 3600
        addMeetingInfo.ownerId = userId
        addMeetingInfo.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        addMeetingInfo.inviteOutside = false
        addMeetingInfo.quickStart = true
        addMeetingInfo.minutesWay = 0
        addMeetingInfo.attendees = attendees
        addMeetingInfo.meetingImage = 0
        addMeetingInfo.location = ""
        addMeetingInfo.title = getSendTitle(userInfo)
        showLoadingDialog()
        val orderMeeting = viewModel.orderMeetingNotReset(addMeetingInfo)
        orderMeeting.observe(this){
            it?.let { res->
                res.meetingId?.let {id ->
                    val meetingDetail = viewModel.queryMeetingByThirdDetailNotReset(
                        AppLocalData.getInstance().loginUserInfo?.sessionId,
                        id,
                        if (AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(this) else null
                    )
                    // The NotReset callback handles the loaded details.
                    meetingDetail.observe(this, LoadingActivityOrderMeetingNotResetCallback(this)::invoke)
                }?: kotlin.run {
                    startBrowser(MainActivity::class.java,this)
                    finish()
                }
            }?:kotlin.run {
                startBrowser(MainActivity::class.java,this)
                finish()
            }
        }
    }

    /**
     * Dispatches on mOiParams.apiName. "sendMeeting" and "joinMeeting" switch to the pushed domain
     * first. Any other value goes to loginInMeeting, which switches the domain only when it
     * actually logs in.
     */
    override fun getPushMeetingInfo() {
        super.getPushMeetingInfo()
        mOiParams?.let { oiParams ->
            when(oiParams.apiName){
                "sendMeeting"->{
                    setUrl(mOiParams?.domain)
                    sendMeeting(mOiParams)
                }
                "joinMeeting"->{
                    setUrl(mOiParams?.domain)
                    joinMeeting(mOiParams)
                }
                else -> {loginInMeeting(mOiParams)}
            }
        }?:kotlin.run {
            // With no parameters and no meetingId, this restores the startup domain, drops the
            // link domain and opens MainActivity plainly.
            if (meetingId.isNullOrEmpty()) {
                AppLocalData.getInstance().saveURL(url)
                AppLocalData.getInstance().setFromLinkDomain(null)
                RetrofitClient.reset()
                startBrowser(MainActivity::class.java, this)
                finish()
            } else {
                // The link domain is installed, and the client reset, only when it differs from
                // the current origin. This keeps requests for the linked meeting on the link's
                // server.
                if (AppLocalData.getInstance().originUrl != mDomain) {
                    AppLocalData.getInstance().setFromLinkDomain(mDomain)
                    RetrofitClient.reset()
                    LogUtils.log("通过链接入会${mDomain} meetingId ${meetingId}")
                }
                startWithBrowser(MainActivity::class.java, this) {
                    putExtra("meeting_id", meetingId)
                    putExtra("isFromThird", false)
                }
                finish()
            }
        }
    }

    override fun providerVMClass(): Class<MainModel> {
        return MainModel::class.java
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * avoidLauncherAgain runs before super.initData so duplicates are detected first. If it called
     * finish(), isFinishing is true and the privacy popup is skipped.
     */
    override fun initData() {
        avoidLauncherAgain()
        super.initData()
        Log.d("ForegroundListener","LoadingActivity initData")
        if (isFinishing) return
        showUserAgreementAndPrivacy()
    }

    /**
     * Logs in as the pushed user with loginType 4 and device details. The socket is disconnected
     * first; once the response is saved, it is initialized again. With isOrderMeeting,
     * "sendMeeting" creates a meeting and "joinMeeting" joins one, while any other apiName takes
     * neither branch. Otherwise it opens MainActivity, adding meeting extras when meetingId is
     * present, and finishes.
     */
    internal fun login(sessionId: String?, userId: String?, meetingId: String?,isFromThird: Boolean, isOrderMeeting: Boolean,oiParams: OiParams? = null) {
        val loginReq = LoginReq()
        loginReq.loginType = 4
        loginReq.deviceId = SystemUtil.getDeviceIdAt6().toString()
        loginReq.userId = userId
        loginReq.sessionId = sessionId
        loginReq.appVersion = AppUtils.getVersionName(this)
        loginReq.deviceToken = AppLocalData.getInstance().pushId
        loginReq.platform = "Android"
        // Locale.ROOT keeps the uppercase mapping independent of the device locale.
        loginReq.manufacture = Build.MANUFACTURER.uppercase(Locale.ROOT)
        loginReq.manufactureNum = Build.BRAND

        // Lowercases the brand for use as the push channel name, mapping one brand to "hms".
        // Example: "Acme" becomes "acme".
        loginReq.pushChannel = if (Build.BRAND.lowercase() == "huawei") {
            "hms"
        }else{
            Build.BRAND.lowercase()
        }

        showLoadingDialog()
        SocketManager.getInstance().disconnect()
        // The steps run in order: hide the loading view, store the new account, then restart the
        // socket and branch.
        viewModel.login(loginReq).observe(this) { response ->
            hideLoading()
            AppLocalData.getInstance().saveUserInfo(response)
            SocketManager.getInstance().init()
            if (isOrderMeeting){
                when(oiParams?.apiName){
                    "sendMeeting"->{
                        orderMeetingNotReset(oiParams)
                    }
                    "joinMeeting"->{
                        joinMeetingNotReset(oiParams,response)
                    }
                }
            }else {
                if (meetingId.isNullOrEmpty()){
                    // The link domain is cleared only when one is set, and the client is reset to
                    // match.
                    AppLocalData.getInstance()?.fromLinkDomain.takeIf { !it.isNullOrEmpty() }?.let {
                        AppLocalData.getInstance().setFromLinkDomain(null)
                        RetrofitClient.reset()
                    }
                    startBrowser(MainActivity::class.java, this)
                }else{
                    startWithBrowser(MainActivity::class.java, this){
                        putExtra("meeting_id", meetingId)
                        putExtra("isFromThird", isFromThird)
                    }

                }
                finish()
            }
        }
    }

    /**
     * Relabels the floating button for the "cn", "en" and "tw" language codes; any other code
     * leaves the text unchanged. After super.onDestroy, it clears the routing state and hides the
     * push dialog.
     */
    override fun onDestroy() {
        isLoading = false
        val language = AppLocalData.getInstance().language
        when (language) {
            "cn" -> {
                val view = FloatingX.control().view
                view?.findViewById<TextView>(R.id.tvItemFx)?.text = "历史会议"
            }
            "en" -> {
                val view = FloatingX.control().view
                view?.findViewById<TextView>(R.id.tvItemFx)?.text = "History"
            }
            "tw" -> {
                val view = FloatingX.control().view
                view?.findViewById<TextView>(R.id.tvItemFx)?.text = "歷史會議"
            }
        }
        super.onDestroy()
        meetingId = null
        mOiParams = null
        mDomain = null
        PushManager.getInstance().hidDialog()

    }

    /**
     * Shows a popup that offers to switch to the pushed account. The right button logs in with the
     * given values. The left button restores the startup domain, returns to the previous
     * activity's task or MainActivity, and finishes.
     */
    internal  fun showDialog(sessionId: String?, userId: String?, meetingId: String?,isFromThird: Boolean,  isOrderMeeting: Boolean,oiParams: OiParams? = null) {
        CommonOnePopup(
            this,
            LanguageManager.getInstance().getValueByKey("key_home_cur_account"),
            LanguageManager.getInstance().getValueByKey("key_home_switch")
        ) {
            when(it?.id){
                R.id.tv_right_button->{
                    login(sessionId, userId, meetingId,isFromThird, isOrderMeeting,oiParams)
                }
                R.id.tv_left_button->{
                    resetUrl()
                    // The second-to-last tracked activity is treated as the one below this screen,
                    // which requires at least two entries. Flag 1 is
                    // ActivityManager.MOVE_TASK_WITH_HOME.
                    if (ActivityLifeCycleManager.getInstance().activityList.size >= 2){
                        val am: ActivityManager =
                            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size -2].taskId, 1)
                    }else {
                        startBrowser(MainActivity::class.java, this)
                    }
                    finish()
                }
            }
        }.let { popup ->
            XPopup.Builder(this).run {
                // The popup cannot be dismissed by outside taps or Back, so the user must pick a
                // button.
                autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(popup as BasePopupView)
            }.show()
        }

    }
    /**
     * Same popup as showDialog, except the right button first switches to the pushed domain.
     * loginInMeeting defers that switch until a login actually happens.
     */
    private fun showDialogInMeeting(sessionId: String?, userId: String?, meetingId: String?,isFromThird: Boolean, isOrderMeeting: Boolean,oiParams: OiParams? = null) {
        CommonOnePopup(
            this,
            LanguageManager.getInstance().getValueByKey("key_home_cur_account"),
            LanguageManager.getInstance().getValueByKey("key_home_switch")
        ) {
            when(it?.id){
                R.id.tv_right_button->{
                    setUrl(oiParams?.domain)
                    login(sessionId, userId, meetingId,isFromThird, isOrderMeeting,oiParams)
                }
                R.id.tv_left_button->{
                    resetUrl()
                    if (ActivityLifeCycleManager.getInstance().activityList.size >= 2){
                        val am: ActivityManager =
                            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size -2].taskId, 1)
                    }else {
                        startBrowser(MainActivity::class.java, this)
                    }
                    finish()
                }
            }
        }.let { popup ->
            XPopup.Builder(this).run {
                autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(popup as BasePopupView)
            }.show()
        }

    }

    /**
     * Asks whether to leave the current meeting and join another. If the meeting process is
     * running, meetingId is stored and "leaveMeeting" is posted across processes. If not,
     * third-party launches are routed through mOiParams, and other launches open
     * MeetingDetailActivity.
     */
    internal  fun showDialogEnterMeeting(meetingId: String?,isFromThird: Boolean) {
        CommonOnePopup(
            this,
            LanguageManager.getInstance().getValueByKey("key_leave_and_join"),
            LanguageManager.getInstance().getValueByKey("key_confirm")
        ) {
            when(it?.id){
                R.id.tv_right_button->{
                    if (isFromThird){
                        val activityManager = getSystemService(Context.ACTIVITY_SERVICE)
                        (activityManager as? ActivityManager)?.let {manager ->
                            manager.runningAppProcesses.filter {pro->
                                pro.processName == "com.dormenia.conference.android:unity"
                            }.takeIf {tas-> tas.isNotEmpty() }?.let {
                                this.meetingId = meetingId
                                // The meeting runs in another process, so the request to leave
                                // goes through the cross-process event bus instead of a direct
                                // call.
                                LiveEventBus.get<Any?>("meet_push_key_across_process").postAcrossProcess("leaveMeeting")
                            }?: kotlin.run {
                                // This mirrors getPushMeetingInfo, except that other apiName
                                // values use login(oiParams) rather than loginInMeeting.
                                mOiParams?.let { params ->
                                    when(params.apiName){
                                        "sendMeeting"->{
                                            setUrl(mOiParams?.domain)
                                            sendMeeting(mOiParams)
                                        }
                                        "joinMeeting"->{
                                            setUrl(mOiParams?.domain)
                                            joinMeeting(mOiParams)
                                        }
                                        else -> {login(mOiParams)}
                                    }
                                }?:kotlin.run {
                                    // With no pushed parameters, it opens MainActivity with only
                                    // the meeting id.
                                    startWithBrowser(MainActivity::class.java, this) {
                                        putExtra("meeting_id", meetingId)
                                    }
                                    finish()
                                }

                            }
                        } ?: run {
                            // Taken when the system service is not an ActivityManager.
                            startWithBrowser(MainActivity::class.java,this) {
                                putExtra("meeting_id", meetingId)
                            }
                            finish()
                        }
                    }else{
                        val activityManager = getSystemService(Context.ACTIVITY_SERVICE)
                        (activityManager as? ActivityManager)?.let {manager ->
                            manager.runningAppProcesses.filter {pro->
                                pro.processName == "com.dormenia.conference.android:unity"
                            }.takeIf {tas-> tas.isNotEmpty() }?.let {
                                // Non-third-party joins restore the startup domain before asking
                                // the running meeting to leave.
                                resetUrl()
                                this.meetingId = meetingId
                                LiveEventBus.get<Any?>("meet_push_key_across_process").postAcrossProcess("leaveMeeting")
                            }?: kotlin.run {
                                // No meeting is running, so it opens the meeting detail screen for
                                // the id and finishes.
                                startActivity?.launch(getIntentWithParam(MeetingDetailActivity::class.java, this) {
                                    putExtra("meeting_id", meetingId)
                                })
                                finish()
                            }
                        }
                    }
                }
                R.id.tv_left_button->{
                    resetUrl()
                    if (ActivityLifeCycleManager.getInstance().activityList.size >= 2){
                        val am: ActivityManager =
                            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size -2].taskId, 1)
                    }else {
                        startBrowser(MainActivity::class.java, this)
                    }
                    finish()
                }
            }
        }.let { popup ->
            XPopup.Builder(this).run {
                autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(popup as BasePopupView)
            }.show()
        }

    }

    /**
     * Reads the startup domain before anything can change it, so resetUrl and requestError can
     * restore it. It also clears a leftover link domain and marks the user as not in a meeting.
     * Consent is asked only while privacyTag is false. Disagreeing finishes the activity; agreeing
     * saves the tag, initializes push and continues to agreeTodo.
     */
    private fun showUserAgreementAndPrivacy(){
        url =  ConferenceMMKV.mmkv.decodeString("url_domain")
        AppLocalData.getInstance().fromLinkDomain.takeIf { !it.isNullOrEmpty() }?.let {
            AppLocalData.getInstance().setFromLinkDomain(null)
            RetrofitClient.reset()
        }
        AppLocalData.getInstance().saveIsInMeeting(false)
        if (AppLocalData.getInstance().privacyTag){
            agreeTodo()
        }else {
            UserAgreementAndPrivacyPopup(this) {
                when(it?.id){
                    R.id.tv_disagree->{
                        finish()
                    }
                    R.id.tv_agree->{
                        AppLocalData.getInstance().savePrivacyTag(true)
                        // Push setup runs only after consent. This is the fully qualified app push
                        // manager, not the socket PushManager imported above.
                        com.dormenia.conference.android.push.PushManager.getInstance().initPush()
                        MeetingLinkCheckHelper.hasPrivacyPopup = true
                        agreeTodo()
                    }
                }
            }.let {
                XPopup.Builder(this).run {
                    autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(it as BasePopupView)
                }.show()
            }
        }
    }

    /**
     * An empty translation for "key_today" means the language data is missing. In that case it
     * zeroes the saved language time and clears the stored update version before copying the
     * bundled language assets. AgreeTodoListener receives the copy result.
     */
    private fun agreeTodo() {
        if (LanguageManager.getInstance().getValueByKey("key_today").length == 0) {
            AppLocalData.getInstance().saveLanguageTime(
                AppLocalData.getInstance().language,
                0L
            )
            AppLocalData.getInstance().saveUpdateLanguageVersion("")
        }
        AssertManager.getInstance().copyAssetsLanguage(this, AgreeTodoListener(this))
    }

    /**
     * Returns the default locale's language code, for example "en".
     */
    internal fun getCurrentSystemLanguage(): String {
        return Locale.getDefault().language
    }

    // 获取当前国家
    internal fun getCurrentCountry(): String {
        // Returns the default locale's country code, for example "US".
        return Locale.getDefault().country
    }

    /**
     * Initializes Sentry error reporting. beforeSend returns null for DEBUG-level events, which
     * drops them; events at any other level are sent unchanged.
     */
    internal fun initSentry() {
        SentryAndroid.init(this) { options ->
            options.dsn =
                "https://public-key@sentry.example/0"
            // Add a callback that will be used before the event is sent to Sentry.
            // With this callback, you can modify the event or, when returning null, also
            // discard the event.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                if (SentryLevel.DEBUG == event.level) {
                    null
                } else {
                    event
                }
            }
        }
    }

    /**
     * A null oiParams restores the startup domain and opens MainActivity. A different logged-in
     * user gets the switch-account popup, with isFromThird and isOrderMeeting both true. The same
     * user quick-starts at once, and a logged-out user logs in directly.
     */
    internal fun sendMeeting(oiParams: OiParams?){
        if (oiParams !=null){
            AppLocalData.getInstance().loginUserInfo?.let {
                // If stored userInfo is null, its userId is null, so the popup shows unless
                // oiParams.userId is also null.
                if (it.userInfo?.userId != oiParams.userId){
                    showDialog(oiParams.sessionId, oiParams.userId, oiParams.meetingId,true,true,oiParams)
                }else{
                    orderMeeting(oiParams)
                }
            }?:kotlin.run {
                login(oiParams.sessionId, oiParams.userId, oiParams.meetingId,true, true,oiParams)
            }
        }else{
            resetUrl()
            startBrowser(MainActivity::class.java,this)
            finish()
        }
    }

    /**
     * Same decision as sendMeeting, but nothing is created. The same user just opens MainActivity,
     * and a login passes false for both isFromThird and isOrderMeeting.
     */
    internal fun login(oiParams: OiParams?){
        if (oiParams !=null){
            AppLocalData.getInstance().loginUserInfo?.let {
                if (it.userInfo?.userId != oiParams.userId){
                    showDialog(oiParams.sessionId, oiParams.userId, oiParams.meetingId,false,false,oiParams)
                }else{
                    startBrowser(MainActivity::class.java,this)
                    finish()
                }
            }?:kotlin.run {
                login(oiParams.sessionId, oiParams.userId, oiParams.meetingId,false, false,oiParams)
            }
        }else{
            resetUrl()
            startBrowser(MainActivity::class.java,this)
            finish()
        }
    }

    /**
     * Like login(oiParams), but the domain switch waits until a login happens. It is called from
     * getPushMeetingInfo with mOiParams, so oiParams and mOiParams are the same object there.
     */
    private fun loginInMeeting(oiParams: OiParams?){
        if (oiParams !=null){
            AppLocalData.getInstance().loginUserInfo?.let {
                if (it.userInfo?.userId != oiParams.userId){
                    showDialogInMeeting(oiParams.sessionId, oiParams.userId, oiParams.meetingId,false,false,oiParams)
                }else{
                    startBrowser(MainActivity::class.java,this)
                    finish()
                }
            }?:kotlin.run {
                setUrl(mOiParams?.domain)
                login(oiParams.sessionId, oiParams.userId, oiParams.meetingId,false, false,oiParams)
            }
        }else{
            resetUrl()
            startBrowser(MainActivity::class.java,this)
            finish()
        }
    }

    /**
     * Runs right after login, querying the meeting with the new session id. A meeting that is
     * members-only for this user shows a toast and goes to MainActivity. Otherwise it starts the
     * meeting through MainActivity with isOffline, isCancel and isNoJoin set. Without a meetingId,
     * it returns to the previous task or MainActivity and keeps the current domain.
     */
    private fun joinMeetingNotReset(oiParams: OiParams?,data: LoginInfoResponse?){
        oiParams?.meetingId.takeIf { !it.isNullOrEmpty() }?.let {
            showLoadingDialog()
            val meetingObserver = viewModel.queryMeetingByThirdDetailNotReset(
                data?.sessionId,
                it,
                null
            )
            meetingObserver.observe(this) {info->
                hideLoadingDialog()
                if (!canJoinMeeting(info)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
                    startBrowser(MainActivity::class.java,this)
                    finish()
                    return@observe
                }
                startWithBrowser(MainActivity::class.java, this) {
                    startMeetingIntentExtras(this, info?.toJson().orEmpty(),
                        isCallBack = true,
                        isOffline = true,
                        isCancel = true,
                        isNoJoin = true,
                        isScan = false,
                        isLocal = (info.ownerOrgId ?: "") != (data?.userInfo?.orgId ?: ""))
                }
                finish()
            }
        }?:kotlin.run {
            if (ActivityLifeCycleManager.getInstance().activityList.size >= 2){
                val am: ActivityManager =
                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size -2].taskId, 1)
            }else {
                startBrowser(MainActivity::class.java, this)
            }
            finish()
        }
    }

    /**
     * Used when the pushed user is already logged in. It differs from joinMeetingNotReset by
     * restoring the startup domain on the refusal and no-id paths. It also passes false for
     * isOffline, isCancel and isNoJoin.
     */
    private fun joinMeetingByIdAndReset(oiParams: OiParams?,data: LoginInfoResponse?){
        oiParams?.meetingId.takeIf { !it.isNullOrEmpty() }?.let {
            showLoadingDialog()
            val meetingObserver = viewModel.queryMeetingByThirdDetailNotReset(
                data?.sessionId,
                it,
                null
            )
            meetingObserver.observe(this) {info->
                hideLoadingDialog()
                if (!canJoinMeeting(info)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
                    resetUrl()
                    startBrowser(MainActivity::class.java,this)
                    finish()
                    return@observe
                }
                startWithBrowser(MainActivity::class.java, this) {
                    startMeetingIntentExtras(this,info?.toJson().orEmpty(),
                        isCallBack = true,
                        isOffline = false,
                        isCancel = false,
                        isNoJoin = false,
                        isScan = false,
                        isLocal = (info.ownerOrgId ?: "") != (data?.userInfo?.orgId ?: ""))
                }
                finish()
            }
        }?:kotlin.run {
            resetUrl()
            if (ActivityLifeCycleManager.getInstance().activityList.size >= 2){
                val am: ActivityManager =
                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size -2].taskId, 1)
            }else {
                startBrowser(MainActivity::class.java, this)
            }
            finish()
        }
    }
    /**
     * Writes the startup url back, drops any link domain and resets the client. It then fetches
     * the login priority, upload config and admin count again for that server.
     */
    internal fun resetUrl(){
        AppLocalData.getInstance().saveURL(url)
        AppLocalData.getInstance()?.fromLinkDomain.takeIf { !it.isNullOrEmpty() }?.let {
            AppLocalData.getInstance().setFromLinkDomain(null)
        }
        RetrofitClient.reset()
        AppConfig.getInstance().getRequestLoginPriority()
        AppConfig.getInstance().getUpLoadConfig()
        AppConfig.getInstance().getAdminCount()
    }

    /**
     * Same decision as sendMeeting, but isOrderMeeting is false. The popup and logged-out paths
     * therefore end in login's else branch, opening MainActivity with meeting_id and
     * isFromThird=true. Only the same-user path uses joinMeetingByIdAndReset.
     */
    internal fun joinMeeting(oiParams: OiParams?){
        if (oiParams !=null){
            AppLocalData.getInstance().loginUserInfo?.let {
                if (it.userInfo?.userId != oiParams.userId){
                    showDialog(oiParams.sessionId, oiParams.userId, oiParams.meetingId, true,false,oiParams)
                }else{
                    joinMeetingByIdAndReset(oiParams,it)
                }
            }?:kotlin.run {
                login(oiParams.sessionId, oiParams.userId, oiParams.meetingId,true, false,oiParams)
            }
        }else{
            resetUrl()
            startBrowser(MainActivity::class.java,this)
            finish()
        }
    }

    /**
     * A null or empty domain is ignored, and so is one equal to originUrl. Otherwise it saves the
     * domain, resets the client and fetches the three config values again. Example: origin
     * "a.example" with domain "b.example" switches to b.example.
     */
    internal fun setUrl(domain:String?){
        domain.takeIf { !it.isNullOrEmpty() }?.let {
            if (AppLocalData.getInstance().originUrl != domain){
                AppLocalData.getInstance().saveURL(it)
                RetrofitClient.reset()
                AppConfig.getInstance().getRequestLoginPriority()
                AppConfig.getInstance().getUpLoadConfig()
                AppConfig.getInstance().getAdminCount()
            }
        }
    }
}
