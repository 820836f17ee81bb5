/*
 * Ties a HistoryMinutePopup to the XPopup show and dismiss cycle, doing nothing on show.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.dialog.HistoryMinutePopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

// Releases the minutes popup when it is dismissed.
class MinutesPopupCallback(
    private val popup: HistoryMinutePopup,
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        // Runs on every dismiss callback, whatever popupView is passed.
        popup.onDestroy()
    }
    override fun onShow(popupView: BasePopupView) {}
}
