package com.dormenia.conference.android.base.filepicker

import android.content.Context

object Util {

    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * "/a/b/report.pdf" gives "report.pdf".
     */
    fun extractFileNameWithSuffix(path: String?): String? = path?.substringAfterLast('/')

    /**
     * "/a/b/report.pdf" gives "/a/b".
     */
    fun extractPath(path: String?): String? = path?.substringBeforeLast('/', "")

    /**
     * "/a/b/report.pdf" gives "pdf"; empty when the name has no dot.
     */
    fun extractFileSuffix(path: String?): String? {
        val name = extractFileNameWithSuffix(path) ?: return null
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }
}
