package com.dormenia.conference.android.base.http.exception

/**
 * 服务器返回的异常
 */
class ResultException(
 //异常code
 var errCode: Int?,
 // 服务器返回的异常信息
 var msg: String?
) : Exception(msg) {

}
