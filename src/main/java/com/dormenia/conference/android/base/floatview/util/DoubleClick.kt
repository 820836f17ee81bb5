package com.dormenia.conference.android.base.floatview.util

import android.view.View

/**
 * Click listener that tells a double click from a single one: a second click within interval ms
 * is reported with true; a click with no second one within interval ms is reported with false.
 */
fun View.setOnDoubleClickListener(interval: Long = 300L, listener: (View, Boolean) -> Unit) {
    var pendingSingle: Runnable? = null
    setOnClickListener { v ->
        val single = pendingSingle
        if (single != null) {
            v.removeCallbacks(single)
            pendingSingle = null
            listener(v, true)
        } else {
            val r = Runnable {
                pendingSingle = null
                listener(v, false)
            }
            pendingSingle = r
            v.postDelayed(r, interval)
        }
    }
}
