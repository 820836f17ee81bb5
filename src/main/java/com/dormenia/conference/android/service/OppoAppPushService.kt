/*
 * Receives OPPO data messages, lets the base class handle each one first, then logs the message.
 */
package com.dormenia.conference.android.service

import android.content.Context
import android.util.Log

import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService

class OppoAppPushService : DataMessageCallbackService() {
    override fun processMessage(context: Context?, message: DataMessage) {
        super.processMessage(context, message)
        Log.v("jiazaizhong_oppo", "OppoAppPushService$message")
    }
}
