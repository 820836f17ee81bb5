/*
 * Declares an empty singleton object that holds no members.
 */
package com.dormenia.conference.android.base.constant

object ErrorResult
