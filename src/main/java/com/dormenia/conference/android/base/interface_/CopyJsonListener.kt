/*
 * Declares one no-argument callback that signals a copy has finished.
 */
package com.dormenia.conference.android.base.interface_

interface CopyJsonListener {
    fun copyFinish()
}
