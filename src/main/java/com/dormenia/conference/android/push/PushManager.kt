/*
 * Starts the push service of the phone's maker, but only after the user has accepted the privacy
 * terms. initPush lowercases Build.BRAND and hands off to one vendor SDK. The Vivo, Oppo, Huawei
 * and FCM branches get a registration id through an asynchronous callback and then post
 * AllPushManager.bindPushId to the main looper. Vivo and Oppo also store the id through
 * AppLocalData. Xiaomi registration runs only in the main process, as decided by shouldInit.
 * PushManager itself is one lazily created instance shared by all callers.
 */
package com.dormenia.conference.android.push

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.push.HmsMessaging
import com.dormenia.conference.android.BaseApplication
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.manager.AllPushManager
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.util.VivoPushException
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import java.util.Locale

class PushManager {
    /**
     * Returns true only when a running process has both this process's pid and the application's
     * main process name, so a secondary process of the same app gets false.
     */
    private fun shouldInit(): Boolean {
        val am: ActivityManager =
            BaseApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = BaseApplication.mContext.applicationInfo.processName
        val myPid = android.os.Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Vivo设备初始化推送
     */
    private fun initViVoPush() {
        // An initialization failure is only printed, and turnOnPush below still runs.
        try {
            PushClient.getInstance(BaseApplication.mContext).initialize(
                PushConfig.Builder().agreePrivacyStatement(true)
                    .build()
            )
        } catch (e: VivoPushException) {
            e.printStackTrace()
        }
        PushClient.getInstance(BaseApplication.mContext).turnOnPush { state ->
            Log.d("jiazaizhongreg", " state= $state")
            // Only state 0 goes on to query the registration id; any other state just logs.
            if (state == 0) {
                PushClient.getInstance(BaseApplication.mContext).getRegId(object :
                    IPushQueryActionListener {
                    override fun onFail(integer: Int) {}
                    override fun onSuccess(pushId: String) {
                        Log.v("jiazaizhongreg", "Vivo regId= $pushId")
                        AppLocalData.instance.savePushId(pushId)
                        // Posting to the main looper runs bindPushId on the main thread, whichever
                        // thread delivers this callback.
                        Handler(Looper.getMainLooper()).post {
                            AllPushManager.instance.bindPushId(
                                pushId
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * 荣耀设备初始化推送
     */
    private fun initHonorPush() {
        ///检测荣耀华为是否支持推送
        val support = HonorPushClient.getInstance().checkSupportHonorPush(BaseApplication.mContext)
        Log.v("jiazaizhong", "rongyao:device====荣耀是否可用$support")
        // If Honor push is not supported, nothing is initialized and no id is bound.
        if (support) //判断终端是否支持接入Honor push SDK
        {
            HonorPushClient.getInstance().init(BaseApplication.mContext, true)
        }
    }

    /**
     * 小米设备初始化推送
     */
    private fun initXiaomiPush() {

        //注意:初始化push推送服务方法
        if (shouldInit()) {
            Log.v("jiazaizhong_push", "小米出示话22")
            // Registration happens only in the main process, but the logger setup below runs in
            // every process that calls this method.
            MiPushClient.registerPush(
                BaseApplication.mContext,
                BaseApplication.XIAOMI_APP_ID,
                BaseApplication.XIAOMI_APP_KEY
            )
        }

        //打开Log
        val newLogger: LoggerInterface = object : LoggerInterface {
            override fun setTag(tag: String) {
                // ignore
            }

            override fun log(content: String, t: Throwable) {
                Log.d(BaseApplication.TAG, content, t)
            }

            override fun log(content: String) {
                Log.d(BaseApplication.TAG, content)
            }
        }
        // Xiaomi SDK messages are forwarded to Log.d under BaseApplication.TAG, with the throwable
        // when one is given.
        Logger.setLogger(BaseApplication.mContext, newLogger)
    }


    fun initPush() {
        // Returning here leaves every vendor SDK untouched, and nothing in this class retries
        // later. Past this check, the brand is matched in lowercase: for example, "Redmi" becomes
        // "redmi" and goes to the Xiaomi branch, while a brand with no branch starts no push
        // service.
        if (!AppLocalData.instance.privacyTag) {
            //没同意过隐私协议
            return
        }
        //创建厂商通道：获取当前手机厂商，以便动态加载对应移动端推厂商SDK
        when (Build.BRAND?.lowercase(Locale.getDefault())) {
            "xiaomi", "redmi" -> initXiaomiPush()
            "vivo" -> initViVoPush()
            "honor" -> {
                Log.v("jiazaizhong", "rongyao:device====荣耀初始化")
                initHonorPush()
            }
            "meizu" -> com.meizu.cloud.pushsdk.PushManager.register(
                BaseApplication.mContext, BaseApplication.MEIZU_APP_ID, BaseApplication.MEIZU_APP_KEY
            )
            "oppo" -> {
                // The Heytap SDK is initialized before register is called on it.
                HeytapPushManager.init(BaseApplication.mContext, true)
                HeytapPushManager.register(BaseApplication.mContext, BaseApplication.OPPO_APP_KEY, BaseApplication.OPPO_APP_SECRET, object : ICallBackResultService {
                    override fun onRegister(responseCode: Int, registerID: String?, packageName: String?, miniPackageName: String?) {
                        // A responseCode of 0 means success; any other code is only logged, so no
                        // id is saved or bound.
                        if (responseCode == 0) {
                            Log.v("jiazaizhongreg", "Oppo regId= $registerID")
                            AppLocalData.instance.savePushId(registerID)
                            Handler(Looper.getMainLooper()).post(Runnable {
                                AllPushManager.instance.bindPushId(
                                    registerID
                                )
                            })
                        } else {
                            Log.v("jiazaizhongreg", "Oppo regId= 获取失败")
                        }
                    }

                    // None of the callbacks besides onRegister changes any state.
                    override fun onUnRegister(responseCode: Int, packageName: String?, miniProgramPkg: String?) {}
                    override fun onSetPushTime(responseCode: Int, pushTime: String) {
                    }

                    override fun onGetPushStatus(responseCode: Int, status: Int) {
                    }

                    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                    }

                    override fun onError(responseCode: Int, errMsg: String?, packageName: String?, miniProgramPkg: String?) {

                    }
                })
            }
            "huawei" -> {
                Log.v("jiazaizhongreg", "HUAWEI")
                val hMSPushHelper = HmsMessaging.getInstance(BaseApplication.mContext)
                // Auto-init is switched on before the push switch is turned on.
                hMSPushHelper.setAutoInitEnabled(true)
                val turnOnPush = hMSPushHelper.turnOnPush()
                if (turnOnPush.isSuccessful) {
                    hMSPushHelper.turnOnPush()
                        .addOnSuccessListener { token -> // 自动初始化
                            Log.d("jiazaizhongreg", "HUAWEI Token: $token")
                            // The Huawei branch binds the token but does not store it through
                            // AppLocalData.
                            Handler(Looper.getMainLooper()).post {
                                AllPushManager.instance.bindPushId(
                                    token.toString()
                                )
                            }
                        }
                        .addOnFailureListener { e -> Log.e("jiazaizhongreg", "HUAWEI Failed to get token: " + e.message) }
                }
            }
            "fcm" -> FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // If fetching the token fails, the exception is logged and no id is bound.
                        Log.v(
                            "jiazaizhongreg",
                            "Fetching FCM registration token failed",
                            task.exception
                        )
                        return@addOnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result
                    Log.v("jiazaizhongreg", "FCM Token: $token")
                    // The FCM token is bound on the main thread without being saved locally.
                    Handler(Looper.getMainLooper()).post { AllPushManager.instance.bindPushId(token) }
                }
        }
    }

    companion object {

        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * Synchronized lazy creation means only one PushManager is ever built, even when threads
         * race, and getInstance returns that same object.
         */
        val instance: PushManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushManager()
        }
    }
}
