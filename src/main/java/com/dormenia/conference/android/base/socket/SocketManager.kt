/*
 * Keeps one signalling websocket per logged-in user. init builds the wss address from the stored
 * server url, the user id and the device id, then hands it to a WsManager with a listener and
 * starts connecting. Once the socket opens, a countdown timer sends a PING JSON message every five
 * seconds. A failure cancels that timer so the next open starts a new one. Text messages go to
 * PushManager, and disconnect tears down both the timer and the socket.
 */
package com.dormenia.conference.android.base.socket

import android.os.CountDownTimer
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.socket.listener.WsStatusListener
import com.dormenia.conference.android.base.utils.SystemUtil

import okhttp3.Response

import okio.ByteString

class SocketManager {

    private val TAG = javaClass.simpleName;

    var prologueType: String? = null
    var keepAliveTimer: CountDownTimer? = null

    companion object {
        private var wsManager: SocketManager? = null
        var myWsManager: WsManager? = null
        /**
         * instance and getInstance return the same lazily created object, and myWsManager lives in
         * the companion, so all callers share one connection.
         */
        @get:JvmName("obtainInstance") val instance: SocketManager get() = getInstance()

        fun getInstance(): SocketManager {
            if (wsManager == null) {
                wsManager = SocketManager()
            }
            return wsManager!!
        }
    }

    private val wsStatusListener = object : WsStatusListener {
        override fun onOpen(response: Response?) {
            Log.e(TAG, "服务器连接成功${keepAliveTimer}")
            startCountDownTimer()
        }

        override fun onMessage(text: String) {
            Log.e(TAG, "收到数据：${text}\n\n")
            PushManager.getInstance().doPush(text)
        }

        override fun onMessage(bytes: ByteString?) {
            Log.d(TAG, "MyWsManager-----onMessage");
        }

        override fun onReconnect() {
            Log.e(TAG, "服务器重连接中...")
        }

        override fun onClosing(code: Int, reason: String?) {
            Log.e(TAG, "服务器连接关闭中...");
        }

        override fun onClosed(code: Int, reason: String?) {
            Log.e(TAG, "服务器连接已关闭...");
        }

        // keepAliveTimer must be cleared here because startCountDownTimer returns early while it
        // is non-null.
        override fun onFailure(t: Throwable?, response: Response?) {
            Log.e(TAG, "服务器连接失败");
            keepAliveTimer?.let {
                it.cancel()
                keepAliveTimer = null;
            }
        }
    }

    /**
     * With no logged-in user, any existing connection is closed and nothing is opened. Otherwise
     * an old manager is stopped first so that only one socket runs.
     */
    fun init() {

        try {
            if (AppLocalData.getInstance().loginUserInfo == null) {
                disconnect()
                return;
            }

            if (myWsManager != null) {
                disconnect();
            }
           val wsUrl = "wss://" + AppLocalData.getInstance().url.replace("https://", "").replace("http://", "") + "/signalroom/userconnect?userId=" + AppLocalData.getInstance().loginUserInfo?.userInfo?.userId + "&devId=" + SystemUtil.getDeviceIdAt6();
            myWsManager = WsManager(wsUrl);
            myWsManager!!.setWsStatusListener(wsStatusListener);
            myWsManager!!.startConnect();

        } catch (e: Exception) {
            e.printStackTrace();
            Log.d(TAG, "myWsManager-----Exception");
        }

    }


    /**
     * Because this returns at once while a timer exists, repeated onOpen calls start only one ping
     * loop.
     */
    fun startCountDownTimer() {
        if (keepAliveTimer != null) {
            return;
        }
        keepAliveTimer = object : CountDownTimer(1783793664L, 1000 * 5) {
            override fun onTick(millisUntilFinished: Long) {
                val ping = JSONObject();
                ping.put("messageType", "PING")
                Log.e("jiazaizhongaa===心跳", ping.toString())
                // sendMessage drops the ping unless the socket is currently connected.
                myWsManager!!.sendMessage(ping.toString());
            }

            override fun onFinish() {
            }
        }
        if (keepAliveTimer != null) {
            keepAliveTimer!!.start();
        }


    }

    /**
     * Exceptions from stopping are swallowed, so callers such as init always carry on.
     */
    fun disconnect() {
        try {
            keepAliveTimer?.cancel()
            keepAliveTimer = null
            myWsManager?.stopConnect()
            myWsManager = null;
        } catch (ex: Exception) {
        }
    }

}
