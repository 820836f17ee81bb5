/*
 * Puts IsNeedCamera set to true and MaxNumber set to 9 into the Intent.
 */
package com.dormenia.conference.android

import android.content.Intent

internal object ChooseImageExtras : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("IsNeedCamera", true)
        intent.putExtra("MaxNumber", 9)
    }
}
