/*
 * Wraps an OkHttp websocket with a small state machine in currentStatus (-1 idle, 0 connecting, 1
 * open, 2 failed) and automatic reconnection. startConnect clears the manual-close flag and calls
 * buildConnect, which opens a socket only from state -1 or 2. The OkHttp listener moves the state
 * to 1 on open. On close or failure, tryReconnect posts another buildConnect five seconds later on
 * the main looper. stopConnect sets the manual flag so that no retry is scheduled, then disconnect
 * cancels pending calls and retries. Each callback is passed to the WsStatusListener on the main
 * thread.
 */
package com.dormenia.conference.android.base.socket

import android.os.Handler
import android.os.Looper

import com.dormenia.conference.android.base.socket.listener.WsStatusListener

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * des:websocket 连接管理类
 * @param wsUrl     websocket  连接地址
 */
class WsManager(private val wsUrl: String) : IScoketManager {
    // 当前的连接状态: -1 未连接, 0 连接中, 1 已连接, 2 连接失败
    override var currentStatus = -1


    private val wsMainHandler = Handler(Looper.getMainLooper())
    private var wsStatusListener: WsStatusListener? = null


    /**
     * The client is built eagerly, and initWebSocket rebuilds it only if it has been set to null.
     */
    private var mOkHttpClient: OkHttpClient? = OkHttpClient().newBuilder()
        .retryOnConnectionFailure(true)
        .build()

    private var mRequest: Request? = null

    override var webSocket: WebSocket? = null

    /**
     * Only stopConnect sets this and only startConnect clears it. While it is true, tryReconnect
     * does nothing.
     */
    private var isManualClose = false


    companion object {
        // 5秒后才重连
        private const val RECONNECT_MAX_TIME = 5 * 1000L
    }

    // 重连的Runnable
    private val reconnectRunnable = Runnable {
        // The same Runnable instance is posted and removed, so cancelReconnect can drop a pending
        // retry. buildConnect proceeds here because tryReconnect left the status at 2.
        wsStatusListener?.onReconnect()
        buildConnect()
    }


    private fun initWebSocket() {
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)
                .build()
        }
        if (mRequest == null) {
            mRequest = Request.Builder()
                .url(wsUrl)
                .build()
        }
        // Cancels any call still queued or running on this client before the new socket starts, so
        // an older handshake does not compete with it.
        mOkHttpClient!!.dispatcher.cancelAll()

        // The returned socket is not kept here; webSocket is assigned only in onOpen.
        mOkHttpClient!!.newWebSocket(mRequest!!, mWebSocketListener)
    }

    fun setWsStatusListener(wsStatusListener: WsStatusListener?) {
        this.wsStatusListener = wsStatusListener
    }

    /**
     * 检测当前状态
     */
    override fun isWsConnected(): Boolean {
        return currentStatus == 1
    }

    /**
     * 开始连接
     */
    override fun startConnect() {
        isManualClose = false
        buildConnect()
    }


    /**
     * 停止连接  *[手动关闭连接会回调此方法]
     */
    override fun stopConnect() {
        isManualClose = true
        disconnect()
    }


    private fun tryReconnect() {


        if (isManualClose) {
            return
        }

        // 连接失败
        currentStatus = 2

        // 延迟5秒检测是否需要重连
        wsMainHandler.postDelayed(reconnectRunnable, RECONNECT_MAX_TIME)
    }

    private fun cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable)
    }


    private fun connected() {

        cancelReconnect()
    }


    @Synchronized
    private fun disconnect() {
        // There is nothing to tear down while idle; for example, stopConnect before any
        // startConnect only sets the flag.
        if (currentStatus == -1) {
            return
        }
        cancelReconnect()
        mOkHttpClient?.dispatcher?.cancelAll()
        if (webSocket != null) {
            // close returns false when the socket is already closing or closed, and in that case
            // the listener gets onClosed with 1001 directly.
            val isClosed = webSocket!!.close(1000, "normal close")
            if (!isClosed) {
                wsStatusListener?.onClosed(1001, "abnormal close")
            }
        }
        // Resetting to -1 lets a later startConnect pass the buildConnect guard.
        currentStatus = -1
    }

    @Synchronized
    private fun buildConnect() {
        // 已连接或连接中时不再重复连接
        when (currentStatus) {
            // A repeated startConnect, or a retry that fires during a connect, does nothing.
            1, 0 -> return
            else -> {
            }
        }
        currentStatus = 0
        initWebSocket()
    }

    /**
     * 发送消息
     */
    override fun sendMessage(msg: Any?) {
        // Messages are dropped silently unless connected. Only String and ByteString are sent; any
        // other type is ignored.
        if (webSocket != null && currentStatus == 1) {
            if (msg is String) webSocket!!.send(msg) else if (msg is ByteString)
                webSocket!!.send(msg)
        }
    }


    private val mWebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {


            synchronized(this@WsManager) {
                // A handshake that completes after disconnect belongs to a dropped attempt.
                if (currentStatus != 0) {
                    webSocket.cancel()
                    return
                }
                // webSocket is set only here, so sendMessage stays inactive until a handshake
                // completes.
                this@WsManager.webSocket = webSocket

                currentStatus = 1
            }
            connected()

            if (wsStatusListener != null) {
                // OkHttp calls its listener on its own threads, so callbacks are posted to
                // wsMainHandler to reach listeners on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onOpen(response) }
                } else {
                    wsStatusListener!!.onOpen(response)
                }
            }

        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (wsStatusListener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onMessage(bytes) }
                } else {
                    wsStatusListener!!.onMessage(bytes)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (wsStatusListener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onMessage(text) }
                } else {
                    wsStatusListener!!.onMessage(text)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (wsStatusListener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onClosing(code, reason) }
                } else {
                    wsStatusListener!!.onClosing(code, reason)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // The retry is scheduled before the listener is told. After stopConnect, isManualClose
            // turns this into a no-op.
            tryReconnect()
            if (wsStatusListener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onClosed(code, reason) }
                } else {
                    wsStatusListener!!.onClosed(code, reason)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            tryReconnect()
            if (wsStatusListener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post { wsStatusListener!!.onFailure(t, response) }
                } else {
                    wsStatusListener!!.onFailure(t, response)
                }

            }
        }
    }
}
