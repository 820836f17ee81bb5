package com.dormenia.conference.android

import android.content.Intent

// Puts login request code 100 into the launch intent.
object RequestLogin100Extra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Stored as Long 100; an Int read would not find it.
        intent.putExtra("request_login", 100L)
    }
}
