/*
 * Declares one no-argument callback that signals completion and carries no result.
 */
package com.dormenia.conference.android.base.interface_

interface DownListener {
    fun downFinish()
}
