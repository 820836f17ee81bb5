/*
 * Pairs an exception with an integer id; it is not itself throwable.
 */
package com.dormenia.conference.android.base.http

data class BaseException(val e: Exception, val id: Int)
