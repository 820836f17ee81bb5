/*
 * Adds a single extra to the Intent: request_login as the Long 104.
 */
package com.dormenia.conference.android

import android.content.Intent

internal object RequestLoginExtrasThird : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("request_login", 104L)
    }
}
