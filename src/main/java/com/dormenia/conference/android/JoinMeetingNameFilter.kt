package com.dormenia.conference.android

import android.text.InputFilter
import android.text.Spanned

// Rejects typed input once the resulting text would exceed 11 characters
class JoinMeetingNameFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Input of any length, such as a paste, is limited the same way as
        // single-character input.
        return run {
            // This is the length after the edit. For example, 11 existing chars, none replaced,
            // plus 1 typed gives 12, which is rejected.
            val mesLength: Int = dest.length - (dend - dstart) + (end - start)
            if (mesLength > 11) {
                ""
            } else {
                null
            }
        }
    }

}
