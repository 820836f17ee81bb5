/*
 * Sets the request_login extra to 100 on the given intent.
 */
package com.dormenia.conference.android.user

import android.content.Intent

object LoginRequest100Intent3 : ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        it.putExtra("request_login", 100)
    }
}
