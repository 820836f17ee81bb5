/*
 * Maps double taps, single taps and horizontal flings onto the four callbacks passed in. A fling
 * counts only when it is more horizontal than vertical and longer than 200 pixels across.
 */
package com.dormenia.conference.android.video

import android.view.GestureDetector
import android.view.MotionEvent

// 定义一个手势监听器类，继承自 SimpleOnGestureListener

class SwipeGestureListener(
    private val doubleClick: () -> Unit,
    private val onClick: () -> Unit,
    private val onSwipeRight: () -> Unit,
    private val onSwipeLeft: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleClick.invoke()
        return super.onDoubleTap(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onClick.invoke()
        return super.onSingleTapUp(e)
    }

    // 重写 onFling 方法来处理滑动事件
    override fun onFling(
        startEvent: MotionEvent?,
        endEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A null start event counts as starting at 0, so the end coordinate itself becomes the
        // distance.
        val diffX = endEvent.x - (startEvent?.x ?: 0F)
        val diffY = endEvent.y - (startEvent?.y ?: 0F)
        var result = false

        // 检查滑动距离是否大于设定的阈值
        if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD) {
            if (diffX > 0) {
                onSwipeRight.invoke()
            } else {
                onSwipeLeft.invoke()
            }
            // Example: dx -250, dy 40 fires onSwipeLeft and returns true; dx 150 stays false.
            result = true

        }
        return result
    }

    companion object {
        // 定义滑动的距离阈值
        private const val SWIPE_DISTANCE_THRESHOLD = 200
    }
}
