/*
 * Declares connection event callbacks typed with OkHttp's Response and Okio's ByteString; each has
 * an empty default body, so implementers override only the events they need.
 */
package com.dormenia.conference.android.base.socket.listener

import okhttp3.Response
import okio.ByteString

interface WsStatusListener {
    open fun onOpen(response: Response?) {}
    open fun onMessage(text: String) {}
    open fun onMessage(bytes: ByteString?) {}
    open fun onReconnect() {}
    open fun onClosing(code: Int, reason: String?) {}
    open fun onClosed(code: Int, reason: String?) {}
    open fun onFailure(t: Throwable?, response: Response?) {}
}
