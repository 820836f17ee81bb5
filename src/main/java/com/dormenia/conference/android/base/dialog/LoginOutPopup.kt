/*
 * Shows a centred sign-out notice and disconnects the shared socket as soon as the popup is
 * created. The title comes from the language manager and is chosen by the type argument. A confirm
 * button counts down from five seconds, and pressing it or reaching zero only dismisses the popup.
 * A Timer posts each one-second tick to the button's UI thread, and onDestroy cancels it.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.util.Timer
import java.util.TimerTask

class LoginOutPopup(context: Context,type:Int? = 0) : CenterPopupView(context) {
    private var sureTextView: TextView? = null
    private var tvTitle: TextView? = null
    private var count = 5
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var mTitle: String?= null

    private var mType: Int? = type

    override fun getImplLayoutId(): Int {
        return R.layout.login_out_dialog
    }


    override fun onCreate() {
        super.onCreate()
        // Because the disconnect is in onCreate, showing this popup shuts the socket before the
        // user does anything. Dismissing the popup does not reconnect.
        SocketManager.getInstance().disconnect()
        sureTextView = findViewById(R.id.tv_sure)
        tvTitle = findViewById(R.id.tv_add_meeting)

        // This is assigned first as the fallback. A type of null or 0 uses key_login_other_device,
        // 1 uses key_home_account and 2 uses key_home_your. Any other type, such as 3, matches no
        // branch and keeps this key_login_other_device text.
        mTitle = LanguageManager.getInstance().getValueByKey("key_login_other_device")

        if (mType == null || mType == 0) {
            mTitle = LanguageManager.getInstance().getValueByKey("key_login_other_device")
        }else if(mType == 1) {
            mTitle = LanguageManager.getInstance().getValueByKey("key_home_account")
        }else if(mType == 2) {
            mTitle = LanguageManager.getInstance().getValueByKey("key_home_your")
        }

        tvTitle?.text = StringUtil.getStringNotNull(mTitle)

        // The label starts at （5S）. The first tick, which runs at once, lowers it to 4S. The tick
        // at about 5 s finds count at 0 and dismisses the popup.
        sureTextView?.text = LanguageManager.getInstance().getValueByKey("key_digital_meeting_got")+"（" + count + "S）"
        sureTextView?.setOnClickListener {
            dismiss()
        }
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                if (sureTextView != null) {
                    sureTextView!!.post {
                        if (count > 0) {
                            count--
                            sureTextView?.text = LanguageManager.getInstance().getValueByKey("key_digital_meeting_got")+"（" + count + "S）"
                        } else {
                            //倒计时结束，关闭弹框
                            dismiss()
                        }
                    }
                }
            }
        }
        timer?.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    /**
     * Limits the popup to 90% of the app width and 70% of its height, for example 972 px on a
     * screen 1080 px wide.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .9f).toInt()
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .7f).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        timer = null
        timerTask = null
    }
}
