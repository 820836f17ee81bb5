package com.dormenia.conference.android

import android.content.Intent

// Puts the given id as login request code into the launch intent.
class StartActivityByIdLoginExtra(
    private val id: Long,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Same key as the fixed 100 and 104 codes; any Long.
        intent.putExtra("request_login", id)
    }
}
