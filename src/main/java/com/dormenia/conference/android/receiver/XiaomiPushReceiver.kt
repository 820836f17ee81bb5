/*
 * Receives Xiaomi push SDK callbacks. Most callbacks only log. A tapped notification starts
 * LoadingActivity with the message content. A registration result saves and binds the push id.
 * onReceiveRegisterResult posts its work to the main looper, so saving, binding and the
 * "push_token" event happen on the main thread after the method returns. A successful register
 * result queues two blocks that run in posting order: both save and bind the same id, and only the
 * second posts the token event.
 */
package com.dormenia.conference.android.receiver

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.LoadingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.event.TokenEvent
import com.dormenia.conference.android.manager.AllPushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.text.SimpleDateFormat
import java.util.Date

class XiaomiPushReceiver : PushMessageReceiver() {
    /**
     * Set from the first argument of a successful register result, then read by the block posted
     * right after.
     */
    private var mRegId: String? = null
    private var mEndTime: String? = null
    private var mStartTime: String? = null

    private var mTopic : String? = null
    private var mAlias : String? = null
    private var mAccount : String? = null

    companion object {
        const val TAG = "XiaomiPushRecevier"

        const val XIAOMI_EXTRA = "xiaomi_extra"

        /**
         * Formats the current time as month-day and 12-hour clock time with no AM/PM marker, so
         * morning and evening times look alike.
         */
        private fun getSimpleDate(): String {
            val df = SimpleDateFormat("MM-dd hh:mm:ss");
            return df.format(Date())
        }
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message)
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message)
        Log.v("ApassHmsMessageService", "onNotificationMessageClicked is called. " + message)

        val intent = Intent()
        // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP drops any
        // activities above an existing LoadingActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.setClass(context, LoadingActivity::class.java)
        // The raw message payload travels under XIAOMI_EXTRA for the started activity.
        intent.putExtra(XIAOMI_EXTRA, message.content)
        context.startActivity(intent)
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message)
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        Log.v(TAG, "onCommandResult is called. " + message)
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        // Runs later on the main thread, after this method has returned; only a successful
        // "register" result with a non-empty first argument is saved and bound.
        Handler(Looper.getMainLooper()).post {
            // getOrNull(0) yields null for an empty argument list, which ends the block before
            // anything is saved.
            val result = message.commandArguments?.getOrNull(0) ?: return@post
            if ("register" != message.command || message.resultCode != 0L || result.isEmpty()) return@post
            AppLocalData.getInstance().savePushId(result)
            Log.v("jiazaizhong_push", "小米结果回调" + result)
            AllPushManager.getInstance().bindPushId(result)
        }
        Log.v(TAG, "onReceiveRegisterResult is called. " + message)
        val command = message.command
        val arguments = message.commandArguments
        // The first argument is the id that is later saved and bound; it is null when no arguments
        // came back.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        if ("register" == command) {
            if (message.resultCode == 0L) {
                // A null cmdArg1 leaves mRegId null, so the posted block below does nothing.
                mRegId = cmdArg1

                Handler(Looper.getMainLooper()).post {
                    mRegId?.let {
                        // Subscribers of the "push_token" channel receive the id wrapped in a
                        // TokenEvent.
                        LiveEventBus.get<Any?>("push_token").post(TokenEvent(it))
                        Log.v("jiazaizhongreg", "xiaomi= " + it)
                        AppLocalData.getInstance().savePushId(it)
                        AllPushManager.getInstance().bindPushId(it)
                    }
                }

            } else {
                Log.v("jiazaizhongreg", "获取失败"+message.resultCode)
            }
        } else {
            // Results for commands other than register are only logged, on the main thread.
            Handler(Looper.getMainLooper()).post {
                Log.v("jiazaizhongreg", "小米结果失败回调"+command+message.resultCode)
            }
        }

        Message.obtain()


    }
}
