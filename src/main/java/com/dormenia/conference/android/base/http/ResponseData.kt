/*
 * Wraps a typed payload with a nullable integer code and a message.
 */
package com.dormenia.conference.android.base.http

data class ResponseData<T> (
    var code: Int ?,
    val message: String,
    val data: T
)
