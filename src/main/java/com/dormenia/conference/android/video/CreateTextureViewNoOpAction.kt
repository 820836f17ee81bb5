/*
 * A shared zero-argument action that does nothing when invoked.
 */
package com.dormenia.conference.android.video

object CreateTextureViewNoOpAction:Function0<Unit> {
    override fun invoke() {
    }
}
