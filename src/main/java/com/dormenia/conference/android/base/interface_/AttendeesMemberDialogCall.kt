/*
 * Declares two no-argument callbacks for a show event and a cancel event.
 */
package com.dormenia.conference.android.base.interface_

interface AttendeesMemberDialogCall {
    fun onShow()
    fun onCancel()
}
