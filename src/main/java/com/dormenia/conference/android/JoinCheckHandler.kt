/*
 * Rejects meetings that canJoinMeeting refuses, in the same way as the browser handler: a
 * members-only toast, link-domain cleanup and a plain MainActivity start. For an accepted meeting
 * it searches the running processes for the app's ":unity" process. If that process exists, the
 * LoadingActivity shows an enter-meeting dialog and is not finished here. If it does not exist,
 * MainActivity is opened with the "meeting_id" extra and the LoadingActivity finishes.
 */
package com.dormenia.conference.android

import android.app.ActivityManager
import android.content.Context
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.startBrowser
import com.dormenia.conference.android.base.utils.startWithBrowser

/**
 * 校验通过  切换到webview
 */
class JoinCheckHandler(
    private val loadingActivity: LoadingActivity
) : (MeetingDetailInfo) -> Unit {
    override fun invoke(info: MeetingDetailInfo) {
        // The dialog is hidden first, so it is dismissed on every path, including the early return
        // below.
        loadingActivity.hideLoadingDialog()
        if (!loadingActivity.canJoinMeeting(info)) {
            ToastUtils.show(LanguageManager.instance.getValueByKey("key_common_only_members"))
            //没有资格观看
            if (!AppLocalData.instance.fromLinkDomain.isNullOrEmpty()) {
                //清掉所有调整数据
                AppLocalData.instance.fromLinkDomain = null
                RetrofitClient.reset()
                //把配置接口提前调用
                AppConfig.instance.requestLoginPriority
                AppConfig.instance.upLoadConfig
                AppConfig.instance.adminCount
                // The log line is written only when a link domain was actually cleared.
                LogUtils.log("详情接口返回不能入会清除链接地址")
            }
            startBrowser(MainActivity::class.java, loadingActivity)
            loadingActivity.finish()
            return
        }
        val am: ActivityManager =
            loadingActivity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: run {
                return
            }
        val list = am.runningAppProcesses
        // The process name must match exactly, so any other process name counts as absent.
        val findProcess = list.find { e ->
            e.processName == "com.dormenia.conference.android:unity"
        }
        //Unity进程已存在，弹窗提示进入会议
        if (findProcess != null) {
            // This branch neither starts MainActivity nor finishes, leaving the loading screen
            // behind the dialog.
            loadingActivity.showDialogEnterMeeting(info.meetingId, false)
        }

        //Unity进程不存在，跳转主页
        if (findProcess == null) {
            loadingActivity.apply {
                LogUtils.log("准备跳转主页：" + AppLocalData.instance.fromLinkDomain)

                startWithBrowser(MainActivity::class.java, this) {
                    putExtra("meeting_id", info.meetingId)
                }
                finish()
            }
        }
    }
}
