package com.dormenia.conference.android.base.utils

import android.app.Activity
import android.os.Build
import android.view.View

object QMUIStatusBarHelper {

    /**
     * Dark status bar icons on a light bar. False before Android 6, where the bar cannot do it.
     */
    @Suppress("DEPRECATION")
    fun setStatusBarLightMode(activity: Activity?): Boolean {
        val decor = activity?.window?.decorView ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return true
    }
}
