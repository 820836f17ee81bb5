package com.dormenia.conference.android.base.bean

/**
 * 用于传递Type类型等数据
 * @property type String?
 * @property value List<Short>?
 * @constructor
 */
class AudioDataEndEvent(
    var type: String? = null,
    var value: List<Short>? = null,
    var laseMsg: Boolean? = null,
    var isInt16Array: Boolean = true
)
