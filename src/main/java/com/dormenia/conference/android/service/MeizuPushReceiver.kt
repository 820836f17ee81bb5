/*
 * Receives Meizu push callbacks, acting only on registration results and notification clicks. A
 * registration's push id is saved and broadcast as a TokenEvent on the "push_token" LiveEventBus
 * channel from the main thread, and a click is reported to the analytics helper.
 */
package com.dormenia.conference.android.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.event.TokenEvent
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class MeizuPushReceiver: MzPushMessageReceiver() {
    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        // A null status or a null pushId skips the whole update, so nothing is saved or broadcast.
        if (registerStatus != null) {
            registerStatus.pushId?.let {
                // Posting to the main looper runs the save and the event post on the main thread,
                // whatever thread delivered the callback.
                Handler(Looper.getMainLooper()).post {
                    Log.v("jiazaizhong_push", "meizu=$it")
                    AppLocalData.getInstance().savePushId(it)
                    LiveEventBus.get<Any?>("push_token")
                        .post(TokenEvent(it))
                }
            }
        }
    }

    override fun onUnRegisterStatus(context: Context?, unRegisterStatus: UnRegisterStatus?) {

    }

    override fun onPushStatus(context: Context?, pushSwitchStatus: PushSwitchStatus?) {

    }

    override fun onSubTagsStatus(context: Context?, subTagsStatus: SubTagsStatus?) {

    }

    override fun onSubAliasStatus(context: Context?, subAliasStatus: SubAliasStatus?) {

    }

    override fun onNotificationArrived(context: Context?, mzPushMessage: MzPushMessage?) {

    }

    override fun onNotificationClicked(context: Context?, mzPushMessage: MzPushMessage?) {
        if (context != null && mzPushMessage != null) {
            // The click is tracked with the message's self-defined content string, title and
            // content; the last argument is passed as null.
            PushAutoTrackHelper.trackMeizuAppOpenNotification(mzPushMessage.selfDefineContentString, mzPushMessage.title, mzPushMessage.content, null)
        }
    }
}
