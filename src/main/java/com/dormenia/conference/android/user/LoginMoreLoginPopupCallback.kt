/*
 * Mirrors the more-login popup's visibility onto the activity: isShowMoreLogin and isLogin are
 * both set true while it is shown and false once it is dismissed.
 */
package com.dormenia.conference.android.user

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class LoginMoreLoginPopupCallback(val activity: LoginActivity) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        activity.isShowMoreLogin = true
        activity.isLogin = true
    }

    override fun onDismiss(popupView: BasePopupView) {
        activity.isShowMoreLogin = false
        activity.isLogin = false
    }
}
