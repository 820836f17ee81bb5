/*
 * Callback contract that receives the keyboard height when it shows or hides.
 */
package com.dormenia.conference.android.base.board

interface BoardListener {
    fun onKeyboardShown(height: Int)

    fun onKeyboardHidden(height: Int)
}
