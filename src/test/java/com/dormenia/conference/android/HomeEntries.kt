package com.dormenia.conference.android

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.dormenia.conference.android.base.R as BaseR

/** The home screen's floating history entry, which reads a finger's touches rather than clicks. */
object HomeEntries {
    /** The entry ignores taps within a second of the clock's start; called before the app starts. */
    fun clockPastFirstSecond() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun history(): Activity {
        val entry = AppDriver.view<TextView>(BaseR.id.tvItemFx) ?: error("no floating history entry: ${AppDriver.allTexts()}")
        // The touches go to the floating container (the view placed in the activity's content).
        var floating: View = entry
        while (floating.parent !is android.widget.FrameLayout || (floating.parent as View).id != android.R.id.content) floating = floating.parent as View
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            floating.dispatchTouchEvent(MotionEvent.obtain(t, t, action, floating.width / 2f, floating.height / 2f, 0))
        }
        return AppDriver.settle(3000)
    }
}
