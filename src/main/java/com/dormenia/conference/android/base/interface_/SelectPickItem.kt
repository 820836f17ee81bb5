/*
 * Declares one callback that delivers a selected begin time and end time as Long values.
 */
package com.dormenia.conference.android.base.interface_

interface SelectPickItem {
    fun onSelectNumClick(beginTime: Long, endTime: Long)
}
