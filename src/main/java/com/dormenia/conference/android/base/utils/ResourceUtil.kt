/*
 * Thin wrappers that resolve a drawable or colour resource id against the given context through
 * ContextCompat, which handles API-level differences.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtil {

    fun getDrawable(context: Context, id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }


    fun getColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

}
