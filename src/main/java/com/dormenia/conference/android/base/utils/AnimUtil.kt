/*
 * Ready-made view animations: a bouncing scale-up, a one-second fade-in and a one-second fade-out.
 * The fade functions are member extensions of the object. To call them on a View, callers need
 * AnimUtil in scope, for example through with(AnimUtil) or an import of the member.
 */
package com.dormenia.conference.android.base.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation

object AnimUtil {
    // 缩放
    fun getScaleAnimation():Animation{
        // Grows from half size to full size on both axes, pivoting on the centre of the view (0.5
        // of its own width and height).
        val scaleAnimation = ScaleAnimation(
            0.5f, 1.0f, 0.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        //设置动画执行的时间
        scaleAnimation.duration = 500
        scaleAnimation.interpolator = BounceInterpolator()
        return scaleAnimation
    }

    // 渐变
    fun View.fadeInAnimation() {
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Made visible as the animation starts, so a hidden or gone view appears while it
                // fades in.
                this@fadeInAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) { }
        })
        fadeIn.duration = 1000
        // fillAfter keeps the final alpha of the animation instead of snapping back once it ends.
        fadeIn.fillAfter = true
        startAnimation(fadeIn)
    }

    // 渐变
    fun View.fadeOutAnimation(){
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.duration = 1000
        fadeOut.fillAfter = true
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The view leaves layout only after it is fully transparent, so it stays in place
                // during the one-second fade.
                this@fadeOutAnimation.visibility = View.GONE
            }
        })
        startAnimation(fadeOut)
    }
}
