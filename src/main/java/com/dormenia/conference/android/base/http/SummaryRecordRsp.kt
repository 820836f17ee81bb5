/*
 * Plain holder for a record's download and play URLs and its status codes.
 */
package com.dormenia.conference.android.base.http

data class SummaryRecordRsp(
    var downloadUrl: String? = null,
    var playUrl: String? = null,
    var status: Int? = null,
    var flowStatus: Int? = null,
)
