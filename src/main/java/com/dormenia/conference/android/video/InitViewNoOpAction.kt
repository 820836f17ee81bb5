/*
 * Singleton zero-argument callback with an empty body, so invoking it changes nothing.
 */
package com.dormenia.conference.android.video

object InitViewNoOpAction:Function0<Unit> {
    override fun invoke() {
    }
}
