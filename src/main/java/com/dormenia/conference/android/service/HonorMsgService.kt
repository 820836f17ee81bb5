/*
 * Handles Honor push token updates on the main thread, where the token is broadcast as a
 * TokenEvent on the "push_token" LiveEventBus channel, bound through AllPushManager and saved as
 * the push id.
 */
package com.dormenia.conference.android.service

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.event.TokenEvent
import com.dormenia.conference.android.manager.AllPushManager

class HonorMsgService : HonorMessageService() {
    override fun onNewToken(pushToken: String?) {
        Log.v("jiazaizhong_push", "rongyao:token====" + pushToken)
        Handler(Looper.getMainLooper()).post {
            LiveEventBus.get<Any?>("push_token")
                .post(TokenEvent(pushToken.toString()))
            AllPushManager.getInstance().bindPushId(pushToken)
            AppLocalData.getInstance().savePushId(pushToken)
        }
    }

    override fun onMessageReceived(msg: HonorPushDataMsg) {
    }
}
