/*
 * Same envelope shape, but the status code arrives as nullable text.
 */
package com.dormenia.conference.android.base.http

data class ResponseDataByStringCode<T> (
    var code: String ?,
    val message: String,
    val data: T
)
