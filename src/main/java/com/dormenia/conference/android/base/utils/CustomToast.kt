package com.dormenia.conference.android.base.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R

/**
 * A toast drawn from a layout: the text goes into the view with id android:id/message. The layout
 * and gravity set last stay for the following toasts.
 */
object CustomToast {
    private var layoutId = R.layout.custom_toast
    private var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    private var xOffset = 0
    private var yOffset: Int? = null

    fun setView(layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * Offsets in pixels; without them a bottom toast keeps 64dp off the edge.
     */
    fun setGravity(gravity: Int, xOffset: Int = 0, yOffset: Int? = null) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    /**
     * Empty text shows nothing. Safe to call from any thread.
     */
    @Suppress("DEPRECATION")
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val context = AppLocalData.instance.mContext
        val showIt = Runnable {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            view.findViewById<TextView>(android.R.id.message)?.text = text
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            val y = yOffset ?: if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) DensityUtil.dip2px(context, 64) else 0
            toast.setGravity(gravity, xOffset, y)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) showIt.run() else Handler(Looper.getMainLooper()).post(showIt)
    }
}
