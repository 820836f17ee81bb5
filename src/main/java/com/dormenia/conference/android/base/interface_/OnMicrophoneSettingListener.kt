/*
 * Declares two permission-style outcomes, where a denial carries a doNotAskAgain flag the
 * implementer can branch on.
 */
package com.dormenia.conference.android.base.interface_

interface OnMicrophoneSettingListener {
    fun onGranted()
    fun onDenied(doNotAskAgain: Boolean)
}
