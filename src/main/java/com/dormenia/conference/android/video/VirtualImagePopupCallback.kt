/*
 * XPopup callback whose show and dismiss overrides are both empty, so neither event runs extra
 * code.
 */
package com.dormenia.conference.android.video

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class VirtualImagePopupCallback : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
    }

    override fun onDismiss(popupView: BasePopupView) {
    }
}
