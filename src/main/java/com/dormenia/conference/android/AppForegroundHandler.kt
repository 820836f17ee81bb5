/*
 * Runs only for a nonzero event: it calls checkAbortExit, then calls checkVersion unless
 * hadCheckVersion is already true.
 */
package com.dormenia.conference.android

class AppForegroundHandler(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(event: Int) {
        if (event != 0) {
            activity.checkAbortExit()

            if (!activity.hadCheckVersion) {
                activity.checkVersion()
            }
        }
    }

}
