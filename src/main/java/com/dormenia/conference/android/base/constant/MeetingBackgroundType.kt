/*
 * Integer codes for the background's source, where 0 means no background.
 */
package com.dormenia.conference.android.base.constant

//背景类型
object MeetingBackgroundType {
    const val none = 0
    const val ai = 1
    const val self = 2
    const val sys = 3
}
