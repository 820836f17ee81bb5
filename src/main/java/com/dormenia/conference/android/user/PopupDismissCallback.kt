/*
 * A popup callback whose dismissal handler does nothing, so dismissal is ignored.
 */
package com.dormenia.conference.android.user

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class PopupDismissCallback : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
    }
}
