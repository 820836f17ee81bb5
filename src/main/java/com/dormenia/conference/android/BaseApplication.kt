/*
 * Sets up the process once at launch: onCreate fills both context holders, starts storage, crash
 * handling, activity tracking, the base module, the two floating entries, the HTTP monitor and
 * push, then counts started activities. Each floating entry gets a callback, and each callback
 * looks up the top tracked activity only when it runs. The activity count posts a foreground event
 * each time the app goes from no started activity to one.
 */
package com.dormenia.conference.android

import android.app.Activity
import android.app.Application
import android.content.Context
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.aifloatview.AiFloatControl
import com.dormenia.conference.android.base.constant.EventBusParam
import com.dormenia.conference.android.base.floatview.FloatControl
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.ui.BaseActivity
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.base.utils.CrashHandler
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.utils.start
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.user.LoginActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.symeren.rtcenginekit.base.DefaultActivityLifecycleCallbacks
import com.tencent.mmkv.MMKV

/**
 * The Android Application: the set-up that the screens expect done before the launcher runs.
 */
class BaseApplication : Application() {

    companion object {
        const val TAG = "BaseApplication"
        /**
         * Lateinit, so reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context

        // Vendor push app ids and keys: configuration that the vendors hand out, placeholders here.
        const val XIAOMI_APP_ID = "xiaomi-app-id"
        const val XIAOMI_APP_KEY = "xiaomi-app-key"
        const val MEIZU_APP_ID = "meizu-app-id"
        const val MEIZU_APP_KEY = "meizu-app-key"
        const val OPPO_APP_KEY = "oppo-app-key"
        const val OPPO_APP_SECRET = "oppo-app-secret"
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, before any other set-up call below runs.
        mContext = this
        AppLocalData.instance.mContext = this
        MMKV.initialize(this)
        CrashHandler.instance.init(this)
        ActivityLifeCycleManager.instance.init(this)
        // A different class from this one: the base module's BaseApplication, created here only to
        // run its onCreate with this application.
        com.dormenia.conference.android.base.BaseApplication().onCreate(this)
        FloatControl.instance.initFloatView({ openHistory() })
        FloatControl.instance.initHttpMonitor(this)
        com.dormenia.conference.android.push.PushManager.instance.initPush()
        AiFloatControl.instance.initFloatView({ openAiAssistant() })
        registerActivityLifecycleCallbacks(object : DefaultActivityLifecycleCallbacks() {
            // Activities between onActivityStarted and onActivityStopped; 0 means none is started.
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                // Post-increment compares the old value: from 0 the event is posted and started
                // becomes 1, while a second start at 1 posts nothing.
                if (started++ == 0) {
                    LiveEventBus.get<String>(EventBusParam.ON_APP_FOREGROUND_KEY).post("foreground")
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // The last stop brings the count back to 0, so the next start counts as coming to
                // the foreground again.
                started--
            }
        })
    }

    /** The floating history entry: the history list, or the login screen that opens it after signing in. */
    private fun openHistory() {
        // last() throws NoSuchElementException when the tracked list is empty.
        val top = ActivityLifeCycleManager.instance.activityList.last()
        // A logged-in user goes straight to history; otherwise the login screen is launched with
        // request_login 101, and nothing opens when the top activity is not a BaseActivity.
        if (AppLocalData.instance.loginUserInfo != null) {
            start(HistoryListActivity::class.java, top)
        } else {
            (top as? BaseActivity)?.getStartActivity()?.launch(
                getIntentWithParam(LoginActivity::class.java, top) { putExtra("request_login", 101L) }
            )
        }
    }

    /** The floating AI entry: the AI assistant page that the home screen preloads. */
    private fun openAiAssistant() {
        val user = AppLocalData.instance.loginUserInfo
        // With no user, userId and sessionId are empty, and meetingId is always empty, giving a
        // tail like "&userId=&sessionId=&meetingId=".
        val url = AppLocalData.instance.h5Url + H5URLConstant.AI_H5_URL + "localLang=" +
                AppLocalData.instance.getLanguage() + "&userId=" + (user?.userInfo?.userId ?: "") +
                "&sessionId=" + (user?.sessionId ?: "") + "&meetingId="
        startWithParam(BaseWebViewActivity::class.java, ActivityLifeCycleManager.instance.activityList.last()) {
            putExtra("url", url)
        }
    }
}
