/*
 * Sets only the request_login extra to 102, without the plan data.
 */
package com.dormenia.conference.android

import android.content.Intent

object RequestLoginIntentInitializer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "request_login",
            102L
        )
    }

}
