/*
 * Orders TranscriptionData ascending by timestamp using compareValues; a null element throws
 * NullPointerException at the !! operator.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.base.http.TranscriptionData

class TranscriptionActivityInitRecordHistorySortBy1 : Comparator<TranscriptionData> {  //自定义比较方法  重写
    override fun compare(o1: TranscriptionData?, o2: TranscriptionData?): Int {
        return compareValues(o1!!.timestamp, o2!!.timestamp)
    }
}
