package com.dormenia.conference.android.base.http

/**
 * The app version a meeting detail asks for; major.mOnly set means the update has to come before
 * joining.
 */
data class AppVersion(var version: String? = null, var major: Major? = null) {
    data class Major(var mOnly: Boolean? = null)
}
