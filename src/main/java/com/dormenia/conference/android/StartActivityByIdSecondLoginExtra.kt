package com.dormenia.conference.android

import android.content.Intent

// Puts the given id as login request code into the launch intent.
class StartActivityByIdSecondLoginExtra(
    private val id: Long,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Writes request_login exactly as StartActivityByIdLoginExtra does, as a Long.
        intent.putExtra("request_login", id)
    }
}
