/*
 * Wraps a plain Android Dialog that uses the loadingDialog style and a transparent window, sized
 * and placed from the constructor arguments. The constructor is private, so instances come from
 * the companion object. loading builds a non-cancellable spinner layout with an optional tip line,
 * and customAppDialog wraps any layout with the same window setup. hideDialog closes the dialog.
 */
package com.dormenia.conference.android.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dormenia.conference.android.base.R

class LoadingDialog private constructor(context: Context, layoutRes: Int, width: Int, height: Int, gravity: Int = Gravity.CENTER, y: Int = 0)
    : Dialog(context, R.style.loadingDialog) {

    init {
        setContentView(layoutRes)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            // A size of 0 or less means WRAP_CONTENT. Both factories pass 0, so their dialogs size
            // to their content.
            if (width > 0) {
                attributes.width = width
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            if (height > 0) {
                attributes.height = height
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes.gravity = gravity
            // y shifts the window vertically from the position set by gravity. The defaults leave
            // it centred with no shift.
            attributes.y = y
            window.attributes = attributes
        }
    }

    companion object {
        fun loading(context: Context, text: String?): LoadingDialog {
            val loadingDialog =
                LoadingDialog(context, R.layout.base_loading_layout, 0, 0)
            // Neither the back key nor a touch outside closes this dialog, so the caller must call
            // hideDialog or dismiss.
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setCancelable(false)
            // Null or empty text hides the tip view.
            if (!TextUtils.isEmpty(text)) {
                val loadingTipsTv =
                    loadingDialog.findViewById<TextView>(R.id.loading_tips_tv)
                loadingTipsTv.visibility = View.VISIBLE
                loadingTipsTv.text = text
            } else {
                loadingDialog.findViewById<View>(R.id.loading_tips_tv).visibility =
                    View.GONE
            }
            return loadingDialog
        }

        fun customAppDialog(context: Context, layoutRes: Int): LoadingDialog {
            return LoadingDialog(context, layoutRes, 0, 0)
        }
    }

    fun hideDialog() {
        // The isShowing check skips dismissing a dialog that is not shown. Any exception from
        // dismiss is caught and dropped, so this call never throws.
        try {
            if (isShowing) {
                dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
