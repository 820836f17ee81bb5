/*
 * Shows four kinds of two-button meeting popups (the host asks to turn on the camera, the host
 * asks to unmute, the host agrees to a media request, and the user's own request to turn on media
 * or cancel it) and forwards a right-button tap to a caller-supplied listener. Each method follows
 * the same path: return early if its shown-flag is set, build a CommonTwoPopup from
 * LanguageManager strings, then show it through XPopup with a callback that sets the flag in
 * onShow and clears it in onDismiss. The four flags are independent, so different kinds of popup
 * can be open together.
 */
package com.dormenia.conference.android.video.buss_util

import android.content.Context
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.NetWorkUtil
import com.dormenia.conference.android.base.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 会议举手弹框信息展示帮助类
 */
class VideoDialogUtil {
    /**
     * Only this flag is private; the other three are public, so callers can read or reset them
     * directly.
     */
    private var openCameraDialogShow = false// 同意打开摄像头弹框是否正在显示

    public var agreeAudioDialogShow = false// 同意取消静音或打开摄像头弹框是否正在显示

    public var openAudioDialogShow = false // 申请取消静音弹框是否正在显示

    public var applyOpenCameraOrAudioShow = false // 申请打开摄像头或麦克风弹框是否正在显示

    /**
     * 同意打开摄像头请求弹框
     */
    fun openCameraReqDialog(
        context: Context,
        operatePeerId: String?,
        listener: ReqCameraListener
    ) {
        // The flag is true only between onShow and onDismiss below, so a repeat call while this
        // popup is visible returns without stacking a second one.
        if (openCameraDialogShow){
            return
        }
        // Only a tap whose view id is R.id.tv_right_button reaches the listener. Any other id, or
        // a null view, does nothing. operatePeerId is passed through unchanged and may be null.
        val popup = CommonTwoPopup(context, LanguageManager.getInstance().getValueByKey("key_meeting_host_open_video"), LanguageManager.getInstance().getValueByKey("key_keep_close"), LanguageManager.getInstance().getValueByKey("key_open_video_2"),
                mOnClickListener = {
                    when (it?.id) {
                        R.id.tv_right_button -> {
                            listener.open(operatePeerId)
                        }
                    }
                })
        // autoDismiss(false) is set and back-press dismissal is disabled. Closing depends on the
        // popup itself or a touch outside, and onDismiss clears the flag either way.
        XPopup
            .Builder(context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    openCameraDialogShow = true
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    openCameraDialogShow = false
                }
            })
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .asCustom(popup)
            .show()
    }

    /**
     * 同意取消静音请求弹框
     */
    fun openAudioReqDialog(
        context: Context,
        operatePeerId: String? = null,
        listener: ReqAudioListener
    ) {
        // Same guard as the camera request, but using openAudioDialogShow.
        if (openAudioDialogShow){
            return
        }
        val popup = CommonTwoPopup(
            context,
            LanguageManager.getInstance().getValueByKey("key_meeting_host_open_microphone"),
            LanguageManager.getInstance().getValueByKey("key_keep_slience"),
            LanguageManager.getInstance().getValueByKey("key_cancel_silence"),
            mOnClickListener = {
                when (it?.id) {
                    R.id.tv_right_button -> {
                        // operatePeerId defaults to null when the caller omits it.
                        listener.open(operatePeerId)
                    }
                }
            })
        XPopup
            .Builder(context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    openAudioDialogShow = true
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    openAudioDialogShow = false
                }
            })
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .asCustom(popup)
            .show()
    }

    /**
     * 同意打开摄像头或者打开麦克风弹框
     */
    fun agreeAudioDialog(context: Context, mediaType: Int, listener: AgreeCameraOrAudioListener) {
        if (agreeAudioDialogShow){
            return
        }
        // mediaType 0 selects the unmute texts. Any other value, for example 1, selects the camera
        // texts for all three strings.
        val popup = CommonTwoPopup(context,
            if (mediaType == 0) LanguageManager.getInstance().getValueByKey("key_meeting_host_agree_remove_mute") else LanguageManager.getInstance().getValueByKey(
                "key_meeting_host_agree_open_video"
            ),
            if (mediaType == 0) LanguageManager.getInstance().getValueByKey("key_keep_slience") else LanguageManager.getInstance().getValueByKey("key_keep_close"),
            if (mediaType == 0) LanguageManager.getInstance().getValueByKey("key_cancel_silence") else LanguageManager.getInstance().getValueByKey("key_open_video"),
            mOnClickListener = {
                when (it?.id) {
                    R.id.tv_right_button -> {
                        listener.open()
                    }
                }
            })
        // Unlike the two request popups, this builder does not call hasNavigationBar(false).
        XPopup
            .Builder(context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    agreeAudioDialogShow = true
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    agreeAudioDialogShow = false
                }
            })
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .asCustom(popup)
            .show()
    }

    /**
     * 独立申请打开摄像头或麦克风弹框
     */
    fun applyOpenOrAudioDialog(
        context: Context,
        isCameraOrAudioApply: Boolean,
        mediaType: Int,
        listener: ReqCameraAudioListener
    ) {
        if (applyOpenCameraOrAudioShow){
            return
        }
        // The pair of flags picks the title. isCameraOrAudioApply false with mediaType 0 gives
        // key_audio_independently. True with mediaType 1 gives key_cancel_video.
        val popup = CommonTwoPopup(context,
            if (!isCameraOrAudioApply) {
                if (mediaType == 0) LanguageManager.getInstance().getValueByKey("key_audio_independently") else LanguageManager.getInstance().getValueByKey("key_video_independently")
            } else {
                if (mediaType == 0) LanguageManager.getInstance().getValueByKey("key_cancel_unmute") else LanguageManager.getInstance().getValueByKey("key_cancel_video")
            },
            LanguageManager.getInstance().getValueByKey(if (!isCameraOrAudioApply) "key_cancel" else "key_continue_request"),
            LanguageManager.getInstance().getValueByKey(if (!isCameraOrAudioApply) "key_application" else "key_cancel_request"),
            R.color.color_666666,
            R.color.color_165DFF,
            R.color.color_333333,
            mOnClickListener = {
                when (it?.id) {
                    // The right button means apply when no request is pending, and cancel the
                    // request when one already is.
                    R.id.tv_right_button -> {
                        if (!isCameraOrAudioApply) {
                            // With no network, only a toast is shown and listener.open is not
                            // called.
                            if (!NetWorkUtil.isNetworkAvailable(context)) {
                                toast(LanguageManager.getInstance().getValueByKey("key_req_net_error"))
                                return@CommonTwoPopup
                            }
                            listener.open()
                        } else {
                            // The cancel path does not check the network.
                            listener.cancel()
                        }
                    }
                }
            })

        XPopup
            .Builder(context)
            .autoDismiss(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    applyOpenCameraOrAudioShow = true
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    applyOpenCameraOrAudioShow = false
                }
            })
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .asCustom(popup)
            .show()
    }

    /**
     * It has the same shape as ReqCameraListener. Calling open() with no argument passes null.
     */
    interface ReqAudioListener {
        fun open(operatePeerId: String? = null)
    }

    interface ReqCameraListener {
        fun open(operatePeerId: String? = null)
    }

    /**
     * As a fun interface, it can be supplied as a Kotlin lambda.
     */
    fun interface AgreeCameraOrAudioListener {
        fun open()
    }

    /**
     * open and cancel each come from the right button, depending on isCameraOrAudioApply.
     */
    interface ReqCameraAudioListener {
        // 独立申请点击确定按钮，申请打开摄像头或者打开麦克风弹框
        fun open()

        // 已在申请中时点击取消申请按钮
        fun cancel()
    }
}
