/*
 * Singleton that forwards native-side requests to Unity through UnitySendMessage, always to the
 * object "UnityAppBridge". Each forwarding method chooses a Unity method name and builds a single
 * string payload. The bar methods join their three arguments with "|". A few methods simply return
 * true without sending anything. BarStates gathers the state strings accepted in the bar calls.
 */
package com.dormenia.conference.android.video

import android.util.Log

import com.unity3d.player.UnityPlayer

// Unity可以调用这些方法来实现Android功能
object Unity2Android {
    /**
     * For example, setStatusBar(true, "#000000", BarStates.Hidden) sends "true|#000000|Hidden"; a
     * null argument becomes the text "null".
     */
    fun setStatusBar(dimmed: Boolean?, color: String?, state: String?) {
        // 设置状态栏
        UnityPlayer.UnitySendMessage(
            "UnityAppBridge",
            "SetStatusBarFlags",
            dimmed.toString() + "|" + color.toString() + "|" + state.toString()
        )
    }

    fun setNavigationBar(dimmed: Boolean?, color: String?, state: String?) {
        // 设置底部导航栏
        UnityPlayer.UnitySendMessage(
            "UnityAppBridge",
            "SetNavigationBarFlags",
            dimmed.toString() + "|" + color.toString() + "|" + state.toString()
        )
    }

    /**
     * Numeric arguments here and in the other Int methods are sent as decimal text, e.g. 1 becomes
     * "1".
     */
    fun setScreenOrientation(orientation: Int) {
        // 设置屏幕方向
        UnityPlayer.UnitySendMessage(
            "UnityAppBridge",
            "SetScreenOrientation",
            orientation.toString()
        )
    }

    fun setSceneBackground(imgPath: String) {
        // 设置场景背景图片
        UnityPlayer.UnitySendMessage("UnityAppBridge", "SetSceneBackground", imgPath)
    }

    fun unitySetScreenCaptureType(type: Int) {
        // 设置屏幕采集类型
        UnityPlayer.UnitySendMessage(
            "UnityAppBridge",
            "SetScreenCaptureType",
            type.toString()
        )
    }

    fun unitySwitchVirtual(idiotTarget: String) {
        // 切换指定的虚拟人物
        UnityPlayer.UnitySendMessage("UnityAppBridge", "SwitchIdiotTarget", idiotTarget)
    }

    fun sendMsgUnityNotify(isVisibility: String) {
        // 通知unity可见状态
        UnityPlayer.UnitySendMessage("UnityAppBridge", "SetUnityVisibleState", isVisibility)
    }

    fun sendFaceLandmarker(json: String) {
        // 发送面部表情数据
        UnityPlayer.UnitySendMessage("UnityAppBridge", "OnReciveBlendShapeData", json)
    }

    /**
     * Only writes a log line; nothing is sent to Unity and the result is always true.
     */
    fun backToShelf(content: String): Boolean {
        Log.i("unity", "finish unityPlayer ")
        return true
    }

    fun PushRTStream(content: String): Boolean {

        return true
    }

    fun showToast1(content: String): Boolean {
        return true
    }

    fun playVideo(path: String) {
        //播放视频
        UnityPlayer.UnitySendMessage("UnityAppBridge", "PlayVideo", path)
    }

    fun setVideoPlayerType(type: Int) {
        //设置播放视频类型
        UnityPlayer.UnitySendMessage(
            "UnityAppBridge",
            "SetVideoPlayerTypeForAndroid",
            type.toString()
        )
    }

    fun showToast(content: String): Boolean {
        return true
    }

    /*
     * 沉浸式状态
     */
    object BarStates {
        // 状态未知
        const val Unknown: String = "Unknown"

        // 隐藏状态
        const val Hidden: String = "Hidden"

        // 显示状态
        const val Visible: String = "Visible"

        // 显示状态透明悬浮
        const val VisibleOverContent: String = "VisibleOverContent"

        // 透明状态悬浮
        const val TranslucentOverContent: String = "TranslucentOverContent"
    }
}
