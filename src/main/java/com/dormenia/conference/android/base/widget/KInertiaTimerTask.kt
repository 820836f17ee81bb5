/*
 * An inertial scroll step for KWheelView, meant to run repeatedly on a timer after a fling. The
 * first run clamps the fling velocity to ±2000. Each later run moves totalScrollY by velocity/100,
 * stops and rebounds at the ends for non-looping wheels, and reduces the speed by 20 toward zero.
 * Each step posts message 1000 to the wheel's handler. Once the speed is within 20, the task
 * cancels the wheel's future work and posts message 2000.
 */
package com.dormenia.conference.android.base.widget

import java.util.TimerTask
import kotlin.math.abs

/**
 * 惯性滚动
 **/
class KInertiaTimerTask(private val mWheelView: KWheelView,
                        private val mFirstVelocityY: Float): TimerTask() {

    // 未初始化标记
    private var mCurrentVelocityY = Int.MAX_VALUE.toFloat()

    override fun run() {

        // Int.MAX_VALUE marks the first run, so the clamp happens only once.
        if (mCurrentVelocityY == Int.MAX_VALUE.toFloat()) {
            if (abs(mFirstVelocityY) > 2000f) {
                mCurrentVelocityY = if (mFirstVelocityY > 0) {
                    2000f
                } else {
                    -2000f
                }
            } else {
                mCurrentVelocityY = mFirstVelocityY
            }
        }

        // For example, 2000 drops by 20 per tick and reaches this stop after about 99 runs.
        if (abs(mCurrentVelocityY) >= 0.0f && abs(mCurrentVelocityY) <= 20f) {
            mWheelView.cancelFuture()
            mWheelView.handler.sendEmptyMessage(2000)
            return
        }

        // For example, velocity 2000 gives i = 20, so each step moves totalScrollY by −20.
        val i = (mCurrentVelocityY / 100f).toInt()
        mWheelView.totalScrollY = mWheelView.totalScrollY - i
        // Looping wheels have no ends, so only non-looping ones are clamped.
        if (!mWheelView.isLoop) {
            var itemHeight = mWheelView.itemHeight
            var top = -mWheelView.initPosition * itemHeight
            var bottom = (mWheelView.itemsCount - 1 - mWheelView.initPosition) * itemHeight

            // 接近边界时，以本次滚动前的位置作为边界
            if (mWheelView.totalScrollY.toDouble() - itemHeight * 0.25 < top) {
                top = mWheelView.totalScrollY + i
            } else if (mWheelView.totalScrollY.toDouble() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.totalScrollY + i
            }

            // Hitting an end sets a small speed in the opposite direction (+40 at the top, −40 at
            // the bottom), which then decays to the stop.
            if (mWheelView.totalScrollY <= top) {
                mCurrentVelocityY = 40f
                mWheelView.totalScrollY = top.toInt().toFloat()
            } else if (mWheelView.totalScrollY >= bottom) {
                mWheelView.totalScrollY = bottom.toInt().toFloat()
                mCurrentVelocityY = -40f
            }
        }

        // The speed moves 20 toward zero each run, whatever its sign.
        mCurrentVelocityY = if (mCurrentVelocityY < 0) {
            mCurrentVelocityY + 20f
        }else{
            mCurrentVelocityY - 20f
        }

        mWheelView.handler.sendEmptyMessage(1000)
    }
}
