package com.dormenia.conference.android.base.http

/**
 * 语言设置
 */
data class SetLang(

    /**
     * 语种
     */
    var lang: Int? = null,
    var sessionId: String? = null
)
