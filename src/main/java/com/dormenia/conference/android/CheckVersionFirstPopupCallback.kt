/*
 * Popup callback whose show and dismiss overrides do nothing when the popup appears or closes.
 */
package com.dormenia.conference.android

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class CheckVersionFirstPopupCallback : SimpleCallback() {

    override fun onShow(popupView: BasePopupView) {
    }

    override fun onDismiss(popupView: BasePopupView) {
    }
}
