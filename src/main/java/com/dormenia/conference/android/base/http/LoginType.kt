package com.dormenia.conference.android.base.http

/**
 * 登录类型
 */
data class LoginType(
        var loginType: Int = 0, //登录类型
        var loginTitle: String? = "" //登录标题
)
