/*
 * Implements CopyJsonListener.copyFinish for a LoadingActivity. It first settles the UI language
 * from the device locale, loads that language's translation file and refreshes the floating view
 * label. It then reads query parameters from the launch intent's data URI. A plain launch goes to
 * MainActivity; otherwise the link's domain may switch the API host, and one of three paths
 * handles the link: an oiParams JSON command, a linkSuffix meeting lookup, or a
 * sessionId/userId/meetingId check against the saved login. State is shared through
 * LoadingActivity fields (isLoading, mDomain, mOiParams, url) and the AppLocalData singleton.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.floatview.FloatingX
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.OiParams
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.interface_.CopyJsonListener
import com.dormenia.conference.android.base.manager.AssertManager
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.base.utils.startBrowser
import java.io.File
import java.nio.file.Paths

/**
 * Holds the LoadingActivity it drives; every navigation, dialog and flag change below goes through
 * that instance.
 */
class AgreeTodoListener(private val activity: LoadingActivity) : CopyJsonListener {
    override fun copyFinish() {
        // A language is chosen only when none is recorded. Chinese with country tw or hk saves id
        // 1 with zh-HK, and zh with cn saves 0 with zh-CN. Every other locale, including zh with
        // any other country, saves 2 with en.
        if (AppLocalData.getInstance().systemLanguage.isNullOrEmpty()){
            when (activity.getCurrentSystemLanguage().lowercase()) {
                "zh" -> when (activity.getCurrentCountry().lowercase()) {
                    "tw","hk" -> {
                        AppLocalData.getInstance().saveLanguageLangId(1)
                        AppLocalData.getInstance().saveLanguage("zh-HK")
                    }
                    "cn" -> {
                        AppLocalData.getInstance().saveLanguageLangId(0)
                        AppLocalData.getInstance().saveLanguage("zh-CN")

                    }
                    else -> {
                        AppLocalData.getInstance().saveLanguageLangId(2)
                        AppLocalData.getInstance().saveLanguage("en")
                    }
                }
                "en" -> {
                    AppLocalData.getInstance().saveLanguageLangId(2)
                    AppLocalData.getInstance().saveLanguage("en")
                }
                else -> {
                    AppLocalData.getInstance().saveLanguageLangId(2)
                    AppLocalData.getInstance().saveLanguage("en")
                }
            }
            AppLocalData.getInstance().systemLanguage = null
        }
        // Both branches give the same cacheDir/json directory; java.nio.file.Paths exists only
        // from API 26, so older devices build the path as a string.
        val basePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Paths.get(activity.cacheDir.absolutePath, "json").toFile()
        } else {
            File(activity.cacheDir.absolutePath + "/json")
        }
        // Creates the directory if it is absent, so the File lookups below have a parent.
        basePath.mkdirs()
        // The file is named after the saved language; for example, zh-HK gives
        // zh-HK_app_json_value.json.
        val source =
            File(basePath.absolutePath,  AppLocalData.getInstance().language + "_app_json_value.json")

        // A missing or zero-length language file falls back to the English translation file.
        if (source.exists() && source.length() > 0){
            LanguageManager.getInstance().readLanguage(source)
        }else{
            val source =
                File(basePath.absolutePath,  "en_app_json_value.json")
            LanguageManager.getInstance().readLanguage(source)
        }
        // Must run after readLanguage so the label gets newly loaded text; if no floating view
        // exists, the null-aware calls leave it untouched.
        val view =  FloatingX.control().view//floatView显示
        val tvItemFx = view?.findViewById<TextView>(R.id.tvItemFx)
        tvItemFx?.text = LanguageManager.getInstance().getValueByKey("key_home_history")

        LanguageManager.getInstance().getLanguage()

        // Clears any command held from an earlier intent before the new one is parsed.
        activity.mOiParams = null
        // These three AppConfig reads also follow every RetrofitClient.reset() below; their values
        // are discarded, so any effect comes from the getters themselves.
        AppConfig.getInstance().requestLoginPriority
        AppConfig.getInstance().upLoadConfig
        AppConfig.getInstance().adminCount

        AssertManager.getInstance().copyAssets(activity)

        activity.immerseChange(R.color.color_171719)

        activity.initSentry()

        SensorsInitializationConf.initSensorsAnalytics(BaseApplication.mContext)

        // Each value is null when the intent has no data URI or lacks that query parameter.
        val linkSuffix = activity.intent.data?.getQueryParameter("linkSuffix")
        val domain = activity.intent.data?.getQueryParameter("domain")
        val sessionId = activity.intent.data?.getQueryParameter("sessionId")
        val userId = activity.intent.data?.getQueryParameter("userId")
        val meetingId = activity.intent.data?.getQueryParameter("meetingId")
        val oiParams = activity.intent.data?.getQueryParameter("oiParams")
        // Without linkSuffix, sessionId or userId, the launch counts as ordinary even if
        // meetingId, domain or oiParams are present.
        if (linkSuffix.isNullOrEmpty() && sessionId.isNullOrEmpty() && userId.isNullOrEmpty()) {
            start(MainActivity::class.java, activity)
            activity.finish()
            return
        }
        // isLoading stops a second run of the link handling while one is in progress; in this
        // method it is reset only when the linkSuffix lookup returns null.
        if ((this.activity.isLoading)) return
        this.activity.isLoading = true
        val activityList = ActivityLifeCycleManager.getInstance().activityList
        // Any open MeetingDetailActivity instances are flagged with setIsSuccessJoin(true) before
        // the new link is processed.
        val meetingDetailList = activityList.filter { it is MeetingDetailActivity }
        if (meetingDetailList.isNotEmpty()) {
            for (meetingDetailActivity in meetingDetailList) {
                (meetingDetailActivity as MeetingDetailActivity).setIsSuccessJoin(true)
            }
        }
        var newDomain = domain
        if (!newDomain.isNullOrEmpty()) {
            if (!newDomain.startsWith("http://") && !newDomain.startsWith("https://")) {
                newDomain = "https://$newDomain"
                this.activity.mDomain = newDomain
            }
            // A link may name only one of the app's own hosts; any other domain leaves the current host in use.
            if (newDomain !in AppLocalData.getInstance().urlDomain.values) {
                newDomain = AppLocalData.getInstance().originUrl
                this.activity.mDomain = null
            }
        }
        // linkStatus becomes 1 only when a link without oiParams switches the host; later lookups
        // then send the MAC address instead of the saved sessionId.
        var linkStatus = 0
        if (!oiParams.isNullOrEmpty()) {
            LogUtils.log("oiParams::$oiParams")

        } else {
            val oldLinkDomain = AppLocalData.getInstance().originUrl
            // With no domain in the link, newDomain is null, so this branch runs whenever
            // originUrl is non-null.
            if (oldLinkDomain != newDomain) {
                // Records the link host, rebuilds the Retrofit client, then repeats the config
                // reads.
                AppLocalData.getInstance().setFromLinkDomain(newDomain)
                RetrofitClient.reset()
                AppConfig.getInstance().requestLoginPriority
                AppConfig.getInstance().upLoadConfig
                AppConfig.getInstance().adminCount
                linkStatus = 1
                LogUtils.log("通过链接入会" + newDomain + " meetingId " + meetingId)
            }
        }

        // Query userId, sessionId and meetingId are copied into the parsed params, then non-empty
        // values in params.param take precedence. For example, query meetingId A with
        // param.meetingId B leaves B. If parsing gives null, every ?. step is skipped and the when
        // falls to else.
        if (!oiParams.isNullOrEmpty()) {
            val params = GsonUtil.fromJson(
                oiParams,
                OiParams::class.java
            )
            params?.userId = userId
            params?.sessionId = sessionId
            params?.meetingId = meetingId
            if (!params?.param?.meetingId.isNullOrEmpty()) {
                params?.meetingId = params?.param?.meetingId
            }
            if (!params?.param?.sessionId.isNullOrEmpty()) {
                params?.sessionId = params?.param?.sessionId
            }
            params?.domain = newDomain
            // All three branches handle being in a meeting the same way: they store params and
            // show the dialog with the query meetingId. Otherwise they differ only in calling
            // joinMeeting, sendMeeting, or login for any other or null apiName.
            when (params?.apiName) {
                "joinMeeting" -> {
                    if (this.activity.isInMeeting()) {
                        this.activity.mOiParams = params
                        this.activity.showDialogEnterMeeting(meetingId, true)
                    } else {
                        this.activity.url = newDomain
                        this.activity.joinMeeting(params)
                    }
                }
                "sendMeeting" -> {
                    if (this.activity.isInMeeting()) {
                        this.activity.mOiParams = params
                        this.activity.showDialogEnterMeeting(meetingId, true)
                    } else {
                        this.activity.url = newDomain
                        this.activity.sendMeeting(params)
                    }
                }
                else -> {
                    if (this.activity.isInMeeting()) {
                        this.activity.mOiParams = params
                        this.activity.showDialogEnterMeeting(meetingId, true)
                    } else {
                        this.activity.url = newDomain
                        this.activity.login(params)
                    }
                }
            }
        } else {
            // A linkSuffix is looked up through queryMeetingDetail. The saved sessionId is sent
            // only if the host did not switch, and the MAC address only if it switched or nobody
            // is logged in.
            if (!linkSuffix.isNullOrEmpty()) {
                activity.showLoadingDialog()
                activity.viewModel.queryMeetingDetail(
                    if (linkStatus == 0) AppLocalData.getInstance().loginUserInfo?.sessionId else null,
                    null,
                    if (linkStatus == 1 || AppLocalData.getInstance().loginUserInfo == null) SystemUtil.getMacAddress(
                        activity
                    ) else null,
                    linkSuffix)
                    .observe(activity, Observer {
                            // Observed with the activity as lifecycle owner, so the callback runs
                            // for emitted values while the activity is at least started.
                            meetingDetailInfo: MeetingDetailInfo? ->
                        activity.dismissLoadingDialog()
                        // A null result clears isLoading so a later link can be handled; a
                        // non-null result navigates only while isLoading is still set.
                        if (meetingDetailInfo == null) activity.isLoading = false
                        if (meetingDetailInfo != null && activity.isLoading) {
                            RetrofitClient.reset()
                            // Tracked activities other than MainActivity are closed before the
                            // detail screen opens.
                            ActivityLifeCycleManager.getInstance()
                                .clearActivitiesWithout(MainActivity::class.java)
                            AppConfig.getInstance().requestLoginPriority
                            AppConfig.getInstance().upLoadConfig
                            AppConfig.getInstance().adminCount
                            // Kinds 0, 2 and 3 open MeetingDetailActivity with different extras
                            // builders, though all three put the same meeting_id and
                            // isFromThird=true. Any other kind opens nothing but still finishes
                            // the activity.
                            when (meetingDetailInfo.kind) {
                                0 ->  activity.startActivity(
                                    Intent(activity,MeetingDetailActivity::class.java)
                                        .also(OrderMeetingIntentExtras(meetingDetailInfo))
                                )
                                2 -> {
                                    activity.startActivity(
                                        Intent(activity,MeetingDetailActivity::class.java)
                                            .also(JoinByIdResetIntentExtras(meetingDetailInfo))
                                    )
                                }
                                3 -> {
                                    activity.startActivity(
                                        Intent(activity,MeetingDetailActivity::class.java)
                                            .also(JoinNotResetIntentExtras(meetingDetailInfo))
                                    )
                                }
                            }
                            activity.finish()
                        }
                    })
            } else {
                // Without linkSuffix, the link is checked against the saved login. The same userNo
                // with a meetingId may open the meeting, and the same userNo without one returns
                // to the previous screen. A different user gets showDialog, and no saved login
                // calls login.
                val loginUserInfo = AppLocalData.getInstance().loginUserInfo
                if (loginUserInfo != null) {
                    if (loginUserInfo.userInfo?.userNo == userId) {
                        if (!meetingId.isNullOrEmpty()) {
                            val activityManager =
                                this.activity.getSystemService(Context.ACTIVITY_SERVICE)
                            if (activityManager is ActivityManager) {
                                val runningProcess = activityManager.runningAppProcesses
                                // A running process with exactly this name counts as being in a
                                // meeting; in that case the link's meeting is not opened.
                                val inMeetingArr =
                                    runningProcess.filter { it.processName == "com.dormenia.conference.android:unity" }
                                if (inMeetingArr.isNotEmpty()) {
                                    //当前处于会议中
                                    if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                                        LogUtils.log("链接空并且在会中，放弃入会")
                                        // Clearing fromLinkDomain and rebuilding the client drops
                                        // the host taken from an earlier link.
                                        AppLocalData.getInstance().setFromLinkDomain(null)
                                        RetrofitClient.reset()
                                        AppConfig.getInstance().requestLoginPriority
                                        AppConfig.getInstance().upLoadConfig
                                        AppConfig.getInstance().adminCount
                                    }
                                    // With at least two tracked activities, the second-to-last
                                    // one's task is moved to the front with MOVE_TASK_WITH_HOME;
                                    // otherwise MainActivity is started.
                                    if (ActivityLifeCycleManager.getInstance().activityList.size >= 2) {
                                        val am =
                                            this.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                        am.moveTaskToFront(
                                            (ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size - 2] as Activity).taskId,
                                            ActivityManager.MOVE_TASK_WITH_HOME
                                        )
                                    } else {
                                        startBrowser(MainActivity::class.java, this.activity)
                                    }
                                    this.activity.finish()
                                } else {
                                    activity.showLoadingDialog()
                                    // The saved sessionId is sent unless the host switched; in
                                    // that case only meetingId and the MAC address are passed.
                                    activity.viewModel.queryMeetingDetail(
                                        if (linkStatus == 1) null else loginUserInfo.sessionId,
                                        meetingId,
                                        if (linkStatus == 1) SystemUtil.getMacAddress(activity) else null)
                                        .observe(this.activity, Observer {
                                                meetingDetailInfo: MeetingDetailInfo? ->
                                            activity.dismissLoadingDialog()
                                            // On success, the link host is dropped before
                                            // navigating, and both MainActivity and
                                            // MeetingDetailActivity survive the clear.
                                            if (meetingDetailInfo != null && this.activity.isLoading) {
                                                AppLocalData.getInstance().setFromLinkDomain(null)
                                                RetrofitClient.reset()
                                                AppConfig.getInstance().requestLoginPriority
                                                AppConfig.getInstance().upLoadConfig
                                                AppConfig.getInstance().adminCount
                                                ActivityLifeCycleManager.getInstance()
                                                    .clearActivitiesWithout(
                                                        MainActivity::class.java,
                                                        MeetingDetailActivity::class.java
                                                    )
                                                // Uses the same kind-to-extras mapping as the
                                                // linkSuffix path; other kinds open nothing.
                                                when (meetingDetailInfo.kind) {
                                                    0 -> {
                                                        activity.startActivity(
                                                            Intent(activity,MeetingDetailActivity::class.java)
                                                                .also(OrderMeetingIntentExtras(meetingDetailInfo))
                                                        )
                                                    }
                                                    2 -> {
                                                        activity.startActivity(
                                                            Intent(activity,MeetingDetailActivity::class.java)
                                                                .also(JoinByIdResetIntentExtras(meetingDetailInfo))
                                                        )
                                                    }
                                                    3 -> {
                                                        activity.startActivity(
                                                            Intent(activity,MeetingDetailActivity::class.java)
                                                                .also(JoinNotResetIntentExtras(meetingDetailInfo))
                                                        )
                                                    }
                                                }
                                                this.activity.finish()
                                            }
                                        })
                                }
                            }
                        } else {
                            // Same user but no meetingId: any link host is dropped and the user
                            // returns to the previous task or MainActivity.
                            if (!AppLocalData.getInstance().fromLinkDomain.isNullOrEmpty()) {
                                AppLocalData.getInstance().setFromLinkDomain(null)
                                RetrofitClient.reset()
                                AppConfig.getInstance().requestLoginPriority
                                AppConfig.getInstance().upLoadConfig
                                AppConfig.getInstance().adminCount
                            }

                            if (ActivityLifeCycleManager.getInstance().activityList.size >= 2) {
                                val am =
                                    this.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                am.moveTaskToFront(
                                    (ActivityLifeCycleManager.getInstance().activityList[ActivityLifeCycleManager.getInstance().activityList.size - 2] as Activity).taskId,
                                    ActivityManager.MOVE_TASK_WITH_HOME
                                )
                            } else {
                                startBrowser(MainActivity::class.java, activity)
                            }
                            activity.finish()
                        }
                    } else {
                        // The link names a different userNo than the saved login; the next step is
                        // left to showDialog.
                        activity.showDialog(sessionId, userId, meetingId, false, false, null)
                    }
                }
                // With no saved login, login receives the link's ids with the same false, false,
                // null arguments that showDialog gets.
                if (loginUserInfo == null) {
                    activity.login(sessionId, userId, meetingId, false, false, null)
                }
            }
        }
    }
}
