/*
 * Declares the contract for a manager that owns an OkHttp WebSocket, starts and stops its
 * connection, reports its status and sends messages.
 */
package com.dormenia.conference.android.base.socket

import okhttp3.WebSocket

interface IScoketManager {
    /**
     * socket
     */
    val webSocket: WebSocket?

    /**
     * 是否是连接状态
     */
    fun isWsConnected(): Boolean

    /**
     * socket的状态
     */
    var currentStatus: Int

    //连接WebSocket
    fun startConnect()

    //取消socket连接
    fun stopConnect()

    //发送消息
    fun sendMessage(msg: Any?)
}
