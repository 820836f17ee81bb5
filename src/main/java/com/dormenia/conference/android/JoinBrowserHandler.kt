/*
 * Handles a fetched meeting detail by hiding the loading dialog and sending the user on to
 * MainActivity through the browser-start helpers. If canJoinMeeting rejects the detail, it shows a
 * members-only toast, clears any stored link domain, resets the Retrofit client and opens
 * MainActivity without a meeting id. Otherwise it opens MainActivity with the meeting id, and both
 * paths finish the LoadingActivity.
 */
package com.dormenia.conference.android

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.utils.startBrowser
import com.dormenia.conference.android.base.utils.startWithBrowser

/**
 * 校验通过  切换到webview
 */
class JoinBrowserHandler(private val loadingActivity: LoadingActivity) :
    (MeetingDetailInfo) -> Unit {
    /**
     * The dialog is hidden first, so it is dismissed on the rejected path as well as the accepted
     * one.
     */
    override fun invoke(info: MeetingDetailInfo) {
        loadingActivity.hideLoadingDialog()
        if (!loadingActivity.canJoinMeeting(info)) {
            ToastUtils.show(LanguageManager.instance.getValueByKey("key_common_only_members"))
            //没有资格观看
            if (!AppLocalData.instance.fromLinkDomain.isNullOrEmpty()) {
                //清掉所有调整数据
                AppLocalData.instance.fromLinkDomain = null
                // This cleanup runs only when a link domain was stored; with null or empty, the
                // rejected path goes straight to MainActivity.
                RetrofitClient.reset()
                //把配置接口提前调用
                AppConfig.instance.requestLoginPriority
                // These AppConfig properties are read only for the access itself; their values are
                // discarded.
                AppConfig.instance.upLoadConfig
                AppConfig.instance.adminCount
            }
            startBrowser(MainActivity::class.java, loadingActivity)
            loadingActivity.finish()
            return
        }
        // This is the only path that passes the meeting id, as the "meeting_id" extra.
        startWithBrowser(MainActivity::class.java, loadingActivity) {
            putExtra("meeting_id", info.meetingId)
        }
        loadingActivity.finish()
    }

}
