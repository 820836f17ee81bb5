/*
 * Handles server push messages and login-session teardown through one shared instance. doPush
 * parses an incoming JSON push, and for a few commands logs the user out, disconnects the socket
 * and shows a blocking logout popup whose dismissal closes activities; every push header is then
 * broadcast on LiveEventBus. creFreshToken refreshes the stored login tokens in the background.
 * The popup state is shared: loginOutPopup holds the one live popup and isShowLogOut blocks
 * stacking, and both are reset in the popup's onDismiss callback.
 */
package com.dormenia.conference.android.base.socket

import android.app.Activity
import android.view.View

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.LoginOutPopup
import com.dormenia.conference.android.base.http.CRefreshtoken
import com.dormenia.conference.android.base.http.FreshToken
import com.dormenia.conference.android.base.http.PushAllData
import com.dormenia.conference.android.base.http.PushData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushManager private constructor() {

    /**
     * Holds the popup now shown; each showDialog destroys and dismisses any earlier one before
     * replacing it, and onDismiss sets it back to null.
     */
    private var loginOutPopup: LoginOutPopup? = null

    companion object {
        /**
         * JvmName is needed because the instance property already generates a JVM getter named
         * getInstance, which this function would otherwise clash with.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * SYNCHRONIZED lazy means concurrent first calls still share a single instance.
         */
        val instance: PushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }
    }

    /**
     * Launches on a new MainScope and returns at once, so the caller gets no result or error.
     * accountType is "tel" when the stored email is null or empty, otherwise "email".
     */
    fun creFreshToken() {
        try {
            val scope = MainScope()
            scope.launch {
                val param = CRefreshtoken()
                param.refreshToken = AppLocalData.instance.getLoginUserInfo()?.refreshToken
                param.accountType =
                    if (AppLocalData.instance.getLoginUserInfo()?.userInfo?.email.isNullOrEmpty()) "tel" else "email"
                param.clientId = "meeting"
                param.sessionId = AppLocalData.instance.getLoginUserInfo()?.sessionId

                // A network or parse failure ends the coroutine quietly and leaves the stored
                // tokens unchanged.
                val freshToken = try {
                    creFreshToken(param)
                } catch (e: Exception) {
                    return@launch
                }
                // Tokens are written only for code 0 with a non-null accessToken: refresh_token
                // goes to refreshToken, access_token to sessionId, expires_in to validTime. Each
                // write reads the login info again, so a logout in between skips that write
                // through the safe call.
                if (freshToken.code != null && freshToken.code == 0) {
                    freshToken.data?.let {
                        if (it.accessToken != null) {
                            AppLocalData.instance.getLoginUserInfo()?.refreshToken =
                                it.accessToken?.refresh_token
                            AppLocalData.instance.getLoginUserInfo()?.sessionId =
                                it.accessToken?.access_token
                            AppLocalData.instance.getLoginUserInfo()?.validTime =
                                it.accessToken?.expires_in
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the service call on Dispatchers.IO and hands the response back to the main-thread
     * coroutine.
     */
    private suspend fun creFreshToken(param: CRefreshtoken): ResponseData<FreshToken> {
        return withContext(Dispatchers.IO) {
            return@withContext RetrofitClient.originService.crefreshtoken(param)
        }
    }

    /**
     * Parses twice: first the PushAllData envelope, then its data string as PushData. Only
     * serviceType "10001" is handled, and a Gson parse error is not caught here, so it reaches the
     * caller.
     */
    fun doPush(message: String) {
        val gson = Gson()
        val json2Bean = gson.fromJson(message, PushAllData::class.java)
        if (json2Bean.serviceType == "10001") {
            val pushData = gson.fromJson(json2Bean.data, PushData::class.java)
            pushData.header?.let { header ->
                header.cmd?.let {
                    // LoginOutPopup gets type 2 for resetPwd, 0 for logOut and 1 for
                    // disableAccount. Any other cmd skips this block and still reaches the
                    // broadcasts below.
                    when (it) {
                        "resetPwd" -> {
                            AppLocalData.instance.logout()
                            SocketManager.instance.disconnect()
                            // While a popup is up, a repeated push still logs out but does not
                            // replace the visible dialog.
                            if (!isShowLogOut) {
                                showDialog(
                                    2
                                ) {
                                    finishAllActivity()
                                }
                            }
                            LogUtils.log("推送过来，密码被重置")
                        }
                        "logOut" -> {
                            // Only logOut checks for a missing login, and this return also skips
                            // the three broadcasts below.
                            if (AppLocalData.instance.getLoginUserInfo() == null) {
                                return
                            }
                            AppLocalData.instance.logout()
                            SocketManager.instance.disconnect()
                            if (!isShowLogOut) {
                                showDialog(
                                    0
                                ) {
                                    finishAllActivity()
                                }
                            }
                            LogUtils.log("推送过来，登录被踢掉")
                        }
                        "disableAccount" -> {
                            AppLocalData.instance.logout()
                            SocketManager.instance.disconnect()
                            if (!isShowLogOut) {
                                showDialog(
                                    1
                                ) {
                                    finishAllActivity()
                                }
                            }
                        }
                    }
                }

                // These three posts run for every header after the command block, even for an
                // unknown or null cmd. The first and third are delivered across processes, the
                // second only inside this one.
                LiveEventBus
                    .get<String?>("meet_push_key_across_process")
                    .postAcrossProcess(header.cmd)
                LiveEventBus
                    .get<String?>("meet_push_key")
                    .post(header.cmd)
                LiveEventBus
                    .get<PushData>("push_all_data_key")
                    .postAcrossProcess(pushData)
            }
        }
    }

    /**
     * Mapping an empty list to null only skips the loop. Activities already destroyed or finishing
     * are skipped, and so is any whose short class name is ".MainActivity", which stays open.
     */
    fun finishAllActivity() {
        ActivityLifeCycleManager.instance.getActivityList().let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }?.let { activities ->
            activities.forEach { activity ->
                if (!(activity.isDestroyed ||
                            activity.isFinishing ||
                            activity.componentName.shortClassName == ".MainActivity")
                ) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Set to true just before a popup is shown and back to false only in onDismiss.
     */
    private var isShowLogOut = false
    /**
     * Uses the last activity in the lifecycle list as the host. With an empty list nothing is
     * shown and isShowLogOut stays false.
     */
    fun showDialog(type: Int, onClickListener: View.OnClickListener?) {
        val currentActivity = ActivityLifeCycleManager.instance.getActivityList().let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }?.let { activities ->
            activities[activities.size - 1]
        }

        currentActivity?.let { activity ->
            if (loginOutPopup != null) {
                loginOutPopup?.onDestroy()
                if (loginOutPopup!!.isShow()) {
                    loginOutPopup!!.dismiss()
                }
                loginOutPopup = null
            }
            val popup = LoginOutPopup(activity, type)
            loginOutPopup = popup
            isShowLogOut = true
            XPopup.Builder(popup.context)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {}

                    override fun onDismiss(popupView: BasePopupView) {
                        popup.onDestroy()
                        loginOutPopup = null
                        // This overload posts "cancel" on the across-process key, while the
                        // overload that takes an activity posts it on "meet_push_key".
                        LiveEventBus.get<String>("meet_push_key_across_process").postAcrossProcess("cancel")
                        // The listener runs after the popup reference is cleared, so a
                        // finishAllActivity passed in runs once the dialog is gone.
                        onClickListener?.onClick(popupView)
                        isShowLogOut = false
                    }
                })
                .asCustom(popup)
                .show()
        }
    }

    fun isShow(): Boolean {
        return isShowLogOut
    }

    /**
     * Same flow as the overload above, but the caller chooses the host activity, so it shows even
     * when the lifecycle list is empty.
     */
    fun showDialog(type: Int, activity: Activity, onClickListener: View.OnClickListener?) {
        if (loginOutPopup != null) {
            loginOutPopup?.onDestroy()
            if (loginOutPopup!!.isShow()) {
                loginOutPopup!!.dismiss()
            }
            loginOutPopup = null
        }
        val popup = LoginOutPopup(activity, type)
        loginOutPopup = popup
        isShowLogOut = true
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {}

                override fun onDismiss(popupView: BasePopupView) {
                    popup.onDestroy()
                    loginOutPopup = null
                    LiveEventBus.get<String>("meet_push_key").postAcrossProcess("cancel")
                    onClickListener?.onClick(popupView)
                    isShowLogOut = false
                }
            })
            .asCustom(popup)
            .show()
    }

    /**
     * Dismisses only a popup that is showing; the reference is cleared either way. isShowLogOut is
     * reset only through the onDismiss callback, so clearing a popup that is not showing leaves
     * the flag as it was.
     */
    fun hidDialog() {
        if (loginOutPopup != null && loginOutPopup!!.isShow()) {
            loginOutPopup?.dismiss()
            loginOutPopup = null
        }
        loginOutPopup = null
    }
}
