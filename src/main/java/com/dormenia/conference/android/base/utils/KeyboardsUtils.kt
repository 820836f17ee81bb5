package com.dormenia.conference.android.base.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard: hide, show, and whether a touch lands outside the focused text field.
 */
object KeyboardsUtils {

    private fun imm(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    fun hintKeyBoards(view: View?) {
        if (view == null) return
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hintKeyBoards(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View?) {
        if (view == null) return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * True when v is a text field and the touch is outside its bounds on screen.
     */
    fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
        if (v !is EditText) return false
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return !(ev.rawX > left && ev.rawX < left + v.width && ev.rawY > top && ev.rawY < top + v.height)
    }
}
