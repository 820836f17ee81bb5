/*
 * Detects the soft keyboard by reading the decor view's visible display frame on each global
 * layout pass and comparing its height with the previous pass. getBoardHeight installs a
 * MyGlobalLayout that reports to a BoardListener, removeGlobalLayoutListener detaches it, and
 * hideInput closes the keyboard. The frame, the last height and keyboardHeight are singleton state
 * shared by every listener.
 */
package com.dormenia.conference.android.base.board

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object BoardUtil {


    /**
     * Zero means no pass has been measured yet, so the first layout only records a height and
     * reports nothing.
     */
    private var lastVisibleDecorViewHeight = 0
    private var onGlobalLayoutListener: MyGlobalLayout? = null
    private val windowVisibleDisplayFrame: Rect by lazy {
        Rect()
    }

    const val MIN_KEYBOARD_HEIGHT_PX = 225
    /**
     * Holds the last measured keyboard height so the hidden callback can report it; it stays at
     * 225 until a show is detected.
     */
    var keyboardHeight = MIN_KEYBOARD_HEIGHT_PX


    fun getBoardHeight(activity: Activity, listener: BoardListener) {
        onGlobalLayoutListener = MyGlobalLayout(activity, listener)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun removeGlobalLayoutListener(activity: Activity) {
        if (onGlobalLayoutListener != null) activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        onGlobalLayoutListener = null
    }

    fun hideInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var v = activity.window.peekDecorView()
        if (v != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    class MyGlobalLayout(var activity: Activity, var listener: BoardListener?) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            activity.window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
            val visibleDecorViewHeight = windowVisibleDisplayFrame.height()
            if (lastVisibleDecorViewHeight != 0) {
                val minKeyboardHeightPx = MIN_KEYBOARD_HEIGHT_PX
                // A change must exceed 225 px either way: with 2000 before and 1200 now, 2000 >
                // 1425 reports a show, sized as decor height minus frame bottom; smaller jumps
                // report nothing.
                if (lastVisibleDecorViewHeight > visibleDecorViewHeight + minKeyboardHeightPx) {
                    val softH: Int =
                        activity.window.decorView.height - (windowVisibleDisplayFrame.bottom)
                    keyboardHeight = softH
                    listener?.onKeyboardShown(softH)
                } else if (lastVisibleDecorViewHeight + minKeyboardHeightPx < visibleDecorViewHeight) {
                    // Passes the last shown height negated, so an 800 px keyboard reports -800.
                    listener?.onKeyboardHidden(-keyboardHeight)
                }
            }
            lastVisibleDecorViewHeight = visibleDecorViewHeight
        }
    }
}
