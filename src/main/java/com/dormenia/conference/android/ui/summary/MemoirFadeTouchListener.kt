/*
 * Fades tvMemoir out while a touch is held on the view this listener is attached to, and fades it
 * back in when the touch ends or is cancelled. Each matched event only starts a new two-second
 * linear alpha animation. Every event, handled or not, is then passed on to the touched view.
 */
package com.dormenia.conference.android.ui.summary

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.databinding.ActivitySummaryDetailBinding

class MemoirFadeTouchListener(
    private val binding: ViewBinding
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指按下时的处理
                Log.v("jiazaizhong_wb", "手指按下时的处理")
                // Each press starts a fresh animator from fully opaque. A quick press after a
                // release therefore makes the view jump back to alpha 1 before it fades.
                val animator: ObjectAnimator = ObjectAnimator.ofFloat((binding as ActivitySummaryDetailBinding).tvMemoir, "alpha", 1.0f, 0.0f)//"alpha"表示透明度：0为全部透明，1为不透明
                animator.setDuration(2000)//动画时间
                animator.interpolator = LinearInterpolator() //设置动画效果,动画运行都是匀速运动
                animator.start()//开始动画
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 手指抬起时的处理
                Log.v("jiazaizhong_wb", "手指抬起时的处理")
                val animator: ObjectAnimator = ObjectAnimator.ofFloat((binding as ActivitySummaryDetailBinding).tvMemoir, "alpha", 0.0f, 1.0f)//"alpha"表示透明度：0为全部透明，1为不透明
                animator.setDuration(2000)//动画时间
                animator.interpolator = LinearInterpolator() //设置动画效果,动画运行都是匀速运动
                animator.start()//开始动画
            }
            MotionEvent.ACTION_MOVE -> {
                // 手指移动时的处理
                Log.v("jiazaizhong_wb", "手指移动时的处理")
            }
        }
        // Delegating to v.onTouchEvent keeps the view's own touch handling and returns whether
        // that view consumed the event.
        return v.onTouchEvent(event)
    }
}
