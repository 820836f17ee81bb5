package com.dormenia.conference.android.base.utils

import android.app.Dialog
import android.os.Build
import android.view.WindowManager

object WindowUtils {

    /**
     * Lets the dialog's window reach into a display cutout (notch) on Android 9 and later, so a
     * full-screen popup in landscape covers the whole screen.
     */
    fun setWindowNotchScreen(dialog: Dialog?) {
        val window = dialog?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
    }
}
