/*
 * XPopup callback bound to one AiHelperPopup: dismissal of a watched popup calls that popup's
 * onDestroy, while showing does nothing.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.video.dialog.AiHelperPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class AiPopupDismissCallback(
    val popup: AiHelperPopup
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        popup.onDestroy()
    }

    override fun onShow(popupView: BasePopupView) {
    }
}
