/*
 * Second empty zero-argument singleton; calling invoke has no effect.
 */
package com.dormenia.conference.android.video

object InitViewNoOpSecondAction:Function0<Unit> {
    override fun invoke() {
    }
}
