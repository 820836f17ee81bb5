/*
 * Event holder with default field values, where code and questionMsgId can still change after
 * construction.
 */
package com.dormenia.conference.android.base.livedata

class AiHelperMediaChangeEvent(
    val isReturn: Boolean = false,
    var code: Int? = null,
    val msg: String? = null,
    var questionMsgId: String? = null,
) {
}
