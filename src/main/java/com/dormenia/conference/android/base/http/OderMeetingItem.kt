/*
 * Plain holder of text, an int type and a checked flag.
 */
package com.dormenia.conference.android.base.http

data class OderMeetingItem(var content:String? = null, var type: Int = 0, var isCheck: Boolean = false)
