package com.dormenia.conference.android

import android.content.Intent

// Puts login request code 104 into the launch intent.
object RequestLogin104Extra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Put as a Long, so it must be read with getLongExtra.
        intent.putExtra("request_login", 104L)
    }
}
