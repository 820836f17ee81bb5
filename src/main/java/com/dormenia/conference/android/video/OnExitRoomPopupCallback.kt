/*
 * Ties the host-leave popup's cleanup to its dismissal, so its onDestroy runs when it closes;
 * showing needs no action.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.dialog.HostLeaveEndMeetingPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class OnExitRoomPopupCallback(
    private val popup: HostLeaveEndMeetingPopup
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        popup.onDestroy()
    }

    override fun onShow(popupView: BasePopupView) = Unit
}
