/*
 * Message event in which apiName and data are read-only and start as null, while param, eventName
 * and nameZh can be assigned.
 */
package com.dormenia.conference.android.base.livedata

class ReceiveH5MessageEvent {
    val apiName: String? = null
    val data: Boolean? = null
    var param: Param? = null
    var eventName: String? = null
    var nameZh: String? = null
}
