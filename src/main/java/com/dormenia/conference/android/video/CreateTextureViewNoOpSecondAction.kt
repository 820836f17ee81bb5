/*
 * Another shared zero-argument action whose invoke returns at once with no effect.
 */
package com.dormenia.conference.android.video

object CreateTextureViewNoOpSecondAction:Function0<Unit> {
    override fun invoke() {
    }
}
