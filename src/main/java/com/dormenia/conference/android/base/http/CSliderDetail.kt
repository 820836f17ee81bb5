/*
 * Wraps a single nullable account string, null when not set.
 */
package com.dormenia.conference.android.base.http

class CSliderDetail(
    var account: String? = null
)
