package com.dormenia.conference.android.base.socket

import okhttp3.WebSocket

/**
 * Contract for one okhttp WebSocket connection: status, connecting, disconnecting and sending
 * messages.
 */
interface IScoketManager {
    /**
     * socket
     */
    fun getWebSocket(): WebSocket?

    /**
     * 是否是连接状态
     */
    fun isWsConnected(): Boolean

    /**
     * 获取socket的状态
     */
    fun getCurrentStatus(): Int

    /**
     * 设置socket的状态
     */
    fun setCurrentStatus(currentStatus: Int)

    //连接WebSocket
    fun startConnect()

    //取消socket连接
    fun stopConnect()

    //发送消息
    fun sendMessage(msg: Any?)
}
