/*
 * Popup callback that, once the given CommonTwoPopup is dismissed, clears MainActivity's
 * commonTwoPopup field and then calls onDestroy on that popup.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.dialog.CommonTwoPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class CheckAbortExitPopupCallback(
    private val activity: MainActivity,
    private val popup: CommonTwoPopup,
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // The activity's reference is dropped before the popup is destroyed.
        activity.commonTwoPopup = null
        popup.onDestroy()
    }
}
