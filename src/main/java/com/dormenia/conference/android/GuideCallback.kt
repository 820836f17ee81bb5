package com.dormenia.conference.android

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

// Popup callback for the guide; does nothing on show or dismiss.
class GuideCallback : SimpleCallback() {
    /**
     * Both overrides are empty, so showing and dismissing trigger nothing extra.
     */
    override fun onDismiss(popupView: BasePopupView) {}
    override fun onShow(popupView: BasePopupView) {}
}
