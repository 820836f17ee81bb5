/*
 * Caps a file chooser intent at a single selection through the MaxNumber extra.
 */
package com.dormenia.conference.android.video

import android.content.Intent

object ChooseFileIntentConfigurer: Function1<Intent, Unit> {

    override fun invoke(t: Intent) {
        t.run { putExtra("MaxNumber", 1) }
    }

}
