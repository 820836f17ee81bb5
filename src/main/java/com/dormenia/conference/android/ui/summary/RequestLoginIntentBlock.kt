/*
 * Stateless singleton that puts request_login as the Long 104 into an Intent, so it must be read
 * with getLongExtra.
 */
package com.dormenia.conference.android.ui.summary

import android.content.Intent

internal object RequestLoginIntentBlock : (Intent)->Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("request_login", 104L)
    }

}
