package com.dormenia.conference.android

import android.content.Intent

// Puts the clicked item's id as login request code into the launch intent.
class StartOnItemClickLoginExtra(
    private val id: Long,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Replaces any earlier request_login value in the same intent.
        intent.putExtra("request_login", id)
    }
}
