/*
 * Adds a MaxNumber extra with the value 1 to the Intent.
 */
package com.dormenia.conference.android

import android.content.Intent

internal object ChooseFileExtras : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("MaxNumber", 1)
    }
}
