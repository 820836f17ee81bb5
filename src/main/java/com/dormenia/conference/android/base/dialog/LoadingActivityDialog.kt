/*
 * Shows a centred loading popup with an optional title and closes itself after a given number of
 * seconds. From creation, a Timer ticks once a second and posts each tick to the title view, which
 * counts down and then dismisses the popup. onDestroy stops the timer.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.util.Timer
import java.util.TimerTask

class LoadingActivityDialog(context: Context, count:Int =5, title:String = "") : CenterPopupView(context) {
    /**
     * Seconds left before the popup closes itself. With the default of 5, it closes on the tick at
     * about 5 s. With 0 or a negative value, it closes on the first tick, right after creation.
     */
    private var count = count
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var tvTitle: TextView? = null
    private val mTitle = title

    override fun getImplLayoutId(): Int {
        return R.layout.loading_activity_dialog
    }


    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.loading_tips_tv)
        // An empty title hides the view, so the default constructor argument gives a popup with no
        // text.
        if (mTitle.isNullOrEmpty()){
            tvTitle?.visibility = View.GONE
        }else{
            tvTitle?.visibility = View.VISIBLE
        }
        tvTitle?.text = StringUtil.getStringNotNull(mTitle)
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Ticks are posted through the title view, so the popup closes itself only when
                // that view was found in the layout.
                if (tvTitle != null) {
                    tvTitle!!.post {
                        if (count > 0) {
                            count--
                        } else {
                            dismiss()
                        }
                    }
                }
            }
        }
        timer?.scheduleAtFixedRate(timerTask, 0, 1000)
    }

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
