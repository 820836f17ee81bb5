package com.dormenia.conference.android.base.bean

/**
 * 用于传递Type类型等数据
 * @property type String?
 * @property value Boolean?
 * @constructor
 */
class AudioDataEvent(
    var type: String? = null,
    var value: Boolean? = null
)
