/*
 * Configures the floating AI window through AiFloatingX: layout, right-or-bottom edge snapping,
 * animation and touch. The click handler runs the caller's callback only while the top activity
 * tracked by ActivityLifeCycleManager is neither destroyed nor finishing.
 */
package com.dormenia.conference.android.base.aifloatview

import android.app.Activity
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.floatview.assist.Direction
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager

class AiFloatControl private constructor() {

    private val COUNTS = 6//点击次数
    private val DURATION = (1000).toLong()//规定有效时间
    private var mHits = LongArray(COUNTS)//存放点击事件的数组

    companion object {
        // Created on first access under a lock; the private constructor leaves this as the only
        // way to get an instance.
        val instance: AiFloatControl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiFloatControl() }
    }

    /**
     * filterClass defaults to an empty array, so callers may pass only the callback.
     */
    fun initFloatView(callback:()->Unit, vararg filterClass: Class<out Activity> = arrayOf()){
        AiFloatingX.init{
            setLayout(R.layout.layout_ai_float_window)//设置悬浮控件布局
            setGravity(Direction.RIGHT_OR_BOTTOM)//setGravity表示最终靠近的边
            setEnableLog(true)//显示日志
            setEnableAssistDirection(0f,400f,0f,65f)//流浪方向
            setEnableEdgeAdsorption(true)//靠边吸附
            setEdgeOffset(0f)//距离边距
            setEnableScrollOutsideScreen(true)//滑动到屏幕外
            setEnableAbsoluteFix(true)

            setOnClickListener(1000L) {
                // 仅在最上层的 Activity 仍然有效时回调
                val activity: Activity = ActivityLifeCycleManager.instance.activityList[ActivityLifeCycleManager.instance.activityList.size - 1]
                if (!(activity.isDestroyed || activity.isFinishing)) {
                    callback()
                }
            }//单击事件

            setEnableAnimation(true)//开起动画
            setBottomBorderMargin(0F)
            setTopBorderMargin(0F)
            setLeftBorderMargin(0F)
            setRightBorderMargin(0F)
            //是否可触摸
            setEnableTouch(true)
            // The spread operator forwards each class in filterClass as a separate vararg
            // argument.
            setEnableAllBlackClass(true,*filterClass)

            // Called last in the init block, after every setter above.
            enableFx()//开启效果
        }
    }
}
