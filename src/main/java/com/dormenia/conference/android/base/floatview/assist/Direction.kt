package com.dormenia.conference.android.base.floatview.assist

/**
 * Where a floating view starts: on the right side, at the middle or at the bottom.
 */
enum class Direction {
    RIGHT_OR_CENTER,
    RIGHT_OR_BOTTOM
}
