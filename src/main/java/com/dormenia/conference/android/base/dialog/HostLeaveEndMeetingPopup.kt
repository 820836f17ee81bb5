/*
 * Shows a centred notice with text from the caller and a localized confirm button that counts down
 * from five seconds. Pressing the button, or letting the countdown reach zero, dismisses the popup
 * and passes the button view to the caller's click listener. A java.util.Timer drives the
 * countdown on a background thread and posts each step to the button's UI thread. onDestroy
 * cancels the timer.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.util.Timer
import java.util.TimerTask

class HostLeaveEndMeetingPopup(context: Context, private val mContent: String, private val mOnClickListener: View.OnClickListener) :
    CenterPopupView(context) {
    private var sureTextView: TextView? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var tv_content: TextView? = null
    /**
     * Seconds left. It is changed only inside runnables posted to the view, so reads and writes
     * happen on the main thread.
     */
    private var count = 5
    override fun getImplLayoutId(): Int {
        return R.layout.host_leave_end_meeting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        sureTextView = findViewById(R.id.tv_sure)
        tv_content = findViewById(R.id.tv_content)
        tv_content?.text = mContent
        // The label is the localized key_digital_meeting_got text followed by the seconds in
        // full-width brackets, for example （5S）.
        sureTextView?.text =
            LanguageManager.getInstance().getValueByKey("key_digital_meeting_got") + "（" + count + "S）"
        sureTextView?.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(sureTextView)
        }
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                if (sureTextView != null) {
                    sureTextView!!.post {
                        if (count > 0) {
                            count--
                            sureTextView?.text =
                                LanguageManager.getInstance()
                                    .getValueByKey("key_digital_meeting_got") + "（" + count + "S）"
                        } else {
                            //倒计时结束，执行点击事件
                            dismiss()
                            mOnClickListener.onClick(sureTextView)
                        }
                    }
                }
            }
        }
        // The first tick runs at once, so the label drops from 5S to 4S right away. Ticks at 0 to
        // 4 s bring it down to 0S, and the tick at about 5 s fires the automatic click.
        timer?.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .9f).toInt()
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .7f).toInt()
    }

    /**
     * Cancelling here stops further ticks once the popup is gone. Without it, the timer thread
     * would keep posting to the view.
     */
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
