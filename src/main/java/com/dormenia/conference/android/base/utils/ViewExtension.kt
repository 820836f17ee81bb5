/*
 * Shows a view, or hides it as GONE so it frees its layout space.
 */
package com.dormenia.conference.android.base.utils

import android.view.View

fun View.isShow(isShow: Boolean) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}
