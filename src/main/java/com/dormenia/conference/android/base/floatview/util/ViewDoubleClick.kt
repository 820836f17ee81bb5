package com.dormenia.conference.android.base.floatview.util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration

/**
 * Tells single taps from double taps: listener(view, true) for a second tap within the
 * double-tap time, listener(view, false) once that time has passed after a lone tap.
 */
fun View.setOnDoubleClickListener(listener: (View, Boolean) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    val timeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    var pendingSingle: Runnable? = null
    setOnClickListener { v ->
        val single = pendingSingle
        if (single != null) {
            handler.removeCallbacks(single)
            pendingSingle = null
            listener(v, true)
        } else {
            val r = Runnable {
                pendingSingle = null
                listener(v, false)
            }
            pendingSingle = r
            handler.postDelayed(r, timeout)
        }
    }
}
