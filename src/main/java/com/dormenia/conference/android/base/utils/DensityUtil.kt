package com.dormenia.conference.android.base.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * dp to pixels and screen size, from the context's display metrics (the system's without one).
 */
object DensityUtil {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Whole pixels for a whole dp value (sizes, margins).
     */
    fun dip2px(context: Context?, dpValue: Int): Int = (dpValue * metrics(context).density + 0.5f).toInt()

    /**
     * Exact pixels for a fractional dp value (text sizes).
     */
    fun dip2px(context: Context?, dpValue: Float): Float = dpValue * metrics(context).density

    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
