/*
 * Stateless function object that puts request_login with the Long value 100 into an Intent.
 */
package com.dormenia.conference.android.video

import android.content.Intent
import kotlin.jvm.internal.Lambda

internal object TokenInvalidIntentInitializer : Lambda<Unit>(1), Function1<Intent, Unit> {

    override operator fun invoke(intent: Intent) {

        intent.putExtra("request_login", 100L)
    }
}
