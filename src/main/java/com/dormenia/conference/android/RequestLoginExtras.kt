/*
 * Adds only request_login, the Long value 104, to the Intent.
 */
package com.dormenia.conference.android

import android.content.Intent

internal object RequestLoginExtras : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("request_login", 104L)
    }
}
