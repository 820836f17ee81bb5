/*
 * Receives OPPO data messages through the compatible callback service, passing the application
 * context rather than the given context to the base class, then logs the message content.
 */
package com.dormenia.conference.android.service

import android.content.Context
import android.util.Log

import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoPushMessageService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context.applicationContext, message)
        val content = message.content
        Log.v("jiazaizhong_oppo", "OppoPushMessageService$content")
    }
}
