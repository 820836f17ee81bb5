/*
 * Counts each showing of the connection-lost popup in activity.mLostCount; dismissal does nothing.
 */
package com.dormenia.conference.android.video

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class OnConnectionLostPopupCallback(
    private val activity: UnityActivity
) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        activity.mLostCount += 1
    }

    override fun onDismiss(popupView: BasePopupView) = Unit
}
