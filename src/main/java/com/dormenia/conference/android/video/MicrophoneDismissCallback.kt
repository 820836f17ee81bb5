/*
 * XPopup SimpleCallback whose onDismiss override is empty, so dismissal runs no extra code.
 */
package com.dormenia.conference.android.video

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class MicrophoneDismissCallback : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
    }
}
