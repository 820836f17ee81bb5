/*
 * Orders TranscriptionDataRecord ascending by timestamp using compareValues; passing a null record
 * throws NullPointerException at the !! operator.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.base.http.TranscriptionDataRecord

class TranscriptionActivityInitViewsListSortBy1 : Comparator<TranscriptionDataRecord> {  //自定义比较方法  重写
    override fun compare(o1: TranscriptionDataRecord?, o2: TranscriptionDataRecord?): Int {
        return compareValues(o1!!.timestamp, o2!!.timestamp)
    }
}
