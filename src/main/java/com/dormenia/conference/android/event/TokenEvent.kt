package com.dormenia.conference.android.event

/**
 * A new push token from a vendor push service, posted on LiveEventBus "push_token".
 */
data class TokenEvent(val token: String)
