package com.dormenia.conference.android.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * Status bar: transparent over the content, coloured, shown or hidden.
 */
@Suppress("DEPRECATION")
object StatusBarUtils {

    /**
     * Content is laid out under a transparent status bar.
     */
    fun immerse(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The status bar takes the colour resource, and the content starts below it.
     */
    fun immerseChange(activity: Activity, colorResId: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        window.statusBarColor = ContextCompat.getColor(activity, colorResId)
    }

    /**
     * Shows the status bar again; with overContent it stays transparent over the content, so the
     * layout does not move.
     */
    fun showStatus(activity: Activity, overContent: Boolean = false) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (overContent) immerse(activity)
    }

    fun hideStatus(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
