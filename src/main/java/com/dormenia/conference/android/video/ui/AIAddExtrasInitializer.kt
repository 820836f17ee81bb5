/*
 * Writes DigitalPeopleFigureAIActivity into the Intent's key_open_by extra to name the screen that
 * opened it.
 */
package com.dormenia.conference.android.video.ui

import android.content.Intent

internal object AIAddExtrasInitializer: Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("key_open_by", "DigitalPeopleFigureAIActivity")
    }
}
