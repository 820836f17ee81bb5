/*
 * Forwards a fling's vertical velocity to KWheelView.scrollBy and returns true to consume it.
 * Horizontal velocity is ignored.
 */
package com.dormenia.conference.android.base.widget

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 滚轮的手势监听
 **/
class KLoopViewGestureListener(private val wheelView: KWheelView):
    GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        wheelView.scrollBy(velocityY)
        return true
    }
}
