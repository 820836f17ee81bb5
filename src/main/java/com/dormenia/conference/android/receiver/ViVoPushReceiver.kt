/*
 * Empty vivo push receiver; all its behaviour comes from the SDK base class.
 */
package com.dormenia.conference.android.receiver

import com.vivo.push.sdk.OpenClientPushMessageReceiver

class ViVoPushReceiver : OpenClientPushMessageReceiver() {

}
