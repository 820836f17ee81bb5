/*
 * Source-only annotation holding the two check status codes, 0 and 1.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class CheckStatusType {
    companion object {
        const val AUTO_CHECK = 0

        const val CHECK_IN_FACE = 1
    }
}
