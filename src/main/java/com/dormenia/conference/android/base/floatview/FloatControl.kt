/*
 * Process-wide singleton that wires up debugging aids. It attaches an HTTP monitoring interceptor
 * to the shared Retrofit client, configures a draggable floating button through FloatingX, and
 * detects rapid repeated taps. The floating-button click and continuousClick both take the last
 * activity in ActivityLifeCycleManager's list and run the caller's callback only if that activity
 * is neither destroyed nor finishing. The tap timestamps in mHits persist on the single instance
 * between calls.
 */
package com.dormenia.conference.android.base.floatview

import android.app.Activity
import android.app.Application
import android.os.SystemClock

import com.privora.monitor.MonitorControl
import com.privora.monitor.MonitorInterceptor
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.floatview.assist.Direction
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager

class FloatControl private constructor() {

    companion object {
        /**
         * The JVM name is changed so it does not clash with the getInstance() getter generated for
         * the instance property.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * Created on first access under a lock, so concurrent first calls share one object.
         */
        val instance: FloatControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FloatControl() }
    }

    /**
     * With a null application no interceptor is added, but the monitor cache is still cleared.
     */
    fun initHttpMonitor(application: Application?) {
        application?.let {
            val monitorInterceptor = MonitorInterceptor(it)
            RetrofitClient.addInterceptor(monitorInterceptor)
        }
        MonitorControl.INSTANCE.clearCache()
    }

    fun initHttpFloatView(application: Application?, callback: () -> Unit) {
        application?.let {
            val monitorInterceptor = MonitorInterceptor(it)
            RetrofitClient.addInterceptor(monitorInterceptor)
        }
        MonitorControl.INSTANCE.clearCache()
    }

    /**
     * filterClass is forwarded unchanged to setEnableAllBlackClass.
     */
    fun initFloatView(callback: () -> Unit, vararg filterClass: Class<out Activity>?) {
        FloatingX.init {
            setLayout(R.layout.item_floating)
            setGravity(Direction.RIGHT_OR_CENTER)
            setEnableLog(true)
            setEnableMove(true)
            setEnableAssistDirection(0.0f, 0.0f, 0.0f, 0.0f)
            setEnableEdgeAdsorption(true)
            setEdgeOffset(0f)
            setEnableScrollOutsideScreen(true)
            setEnableAbsoluteFix(true)
            setOnClickListener(1000L) {
                // The last entry of activityList is treated as the current activity.
                val activity = ActivityLifeCycleManager.instance.activityList.get(
                    ActivityLifeCycleManager.instance.activityList.size - 1
                )
                if (!activity.isDestroyed && !activity.isFinishing) {
                    callback()
                }
            }
            setEnableAnimation(true)
            setBottomBorderMargin(0.0f)
            setTopBorderMargin(0.0f)
            setLeftBorderMargin(0.0f)
            setRightBorderMargin(0.0f)
            setEnableAllBlackClass(true, *filterClass)
            enableFx()
        }
    }

    /**
     * mHits records the uptime of the last COUNTS calls, oldest at index 0.
     */
    private val COUNTS = 6
    private val DURATION: Long = 1000
    private var mHits = LongArray(COUNTS)

    // Invokes the callback once COUNTS clicks happen within DURATION milliseconds
    fun continuousClick(callback: () -> Unit) {
        // Shifts each timestamp one slot left and drops the oldest, freeing the last slot for the
        // newest.
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // Fires when the oldest of six recorded calls is within 1000 ms of now. For example, calls
        // at 0, 150, … 750 ms give 0 >= 750 - 1000. Unfilled slots stay 0, so fewer than six calls
        // since startup or a reset never fire.
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            // Zeroing the array makes a seventh quick tap start a new count instead of firing
            // again.
            mHits = LongArray(COUNTS)
            val activity = ActivityLifeCycleManager.instance.activityList.get(
                ActivityLifeCycleManager.instance.activityList.size - 1
            )
            if (!activity.isDestroyed && !activity.isFinishing) {
                callback()
            }
        }
    }

}
