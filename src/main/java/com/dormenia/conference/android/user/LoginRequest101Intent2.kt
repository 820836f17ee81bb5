/*
 * Sets the request_login extra to 101 on the intent it receives.
 */
package com.dormenia.conference.android.user

import android.content.Intent

object LoginRequest101Intent2 : ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        it.putExtra("request_login", 101)
    }
}
