/*
 * Shows a localized label with a seconds suffix, counts it down once per second, then calls a
 * listener. startCountdown cancels any earlier timer, task and pending start, and sets the first
 * text at once. After a 200 ms handler delay it starts a Timer whose ticks post to the view's
 * thread to lower count and redraw the text. onDetachedFromWindow cancels the same three pieces of
 * state, so a detached view stops counting.
 */
package com.dormenia.conference.android.video.widget

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dormenia.conference.android.base.manager.LanguageManager
import java.util.Timer
import java.util.TimerTask

class CountdownTextView : AppCompatTextView {
    private var paint: Paint? = null

    internal var timer: Timer? = null
    internal var timerTask: TimerTask? = null
    /**
     * Set to seconds + 1 by startCountdown and lowered just before each display.
     */
    internal var count = 6
    private val delayHandler = Handler()
    private var startRunnable: Runnable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * With seconds = 3 the text reads (3s) at once. About 200 ms later the first tick shows (3s)
     * again, then (2s) and (1s), and the fourth tick calls onFinished.
     */
    fun startCountdown(seconds: Int, listener: OnCountdownFinishedListener?) {
        val view = this
        text = LanguageManager.getInstance().getValueByKey("key_meeting_open_av") + "(" + seconds + "s)"
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        // Dropping a start that is still waiting out its 200 ms keeps a quick restart from
        // creating two timers.
        startRunnable?.let { delayHandler.removeCallbacks(it) }
        startRunnable = null
        count = seconds + 1
        val runnable = Runnable {
            timer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so count and text change only
                    // inside view.post.
                    view.post {
                        // With count starting at seconds + 1, ticks show seconds down to 1s, and
                        // the following tick calls onFinished and stops the timer.
                        if (view.count > 1) {
                            view.count = view.count - 1
                            text = LanguageManager.getInstance().getValueByKey("key_meeting_open_av") + "(" + view.count + "s)"
                        } else {
                            listener?.onFinished()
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
                }
            }
            if (timer != null) {
                // First run after 1 ms, then every 1000 ms at a fixed rate.
                timer!!.scheduleAtFixedRate(timerTask, 1, 1000)
            }
        }
        startRunnable = runnable
        delayHandler.postDelayed(runnable, 200)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        startRunnable?.let { delayHandler.removeCallbacks(it) }
        startRunnable = null
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        timer = null
        timerTask = null
    }

    interface OnCountdownFinishedListener {
        fun onFinished()
    }
}
