/*
 * When the popup is dismissed, this callback runs the base dismiss handling first and then calls
 * onDestroy on the ContactPopupList it was built with.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.dialog.ContactPopupList
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ContactListDismissCallback(private val list: ContactPopupList) : SimpleCallback(){
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        list.onDestroy()
    }
}
