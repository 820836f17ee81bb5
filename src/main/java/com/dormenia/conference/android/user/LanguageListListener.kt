/*
 * Shows the language selection popup once the language list arrives. It hides the loading dialog
 * first and stores the popup on the activity, so that LanguageDownListener can dismiss it after a
 * switch.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.interface_.LanguageListener
import com.dormenia.conference.android.user.dialog.LangSettingPopup
import com.lxj.xpopup.XPopup

class LanguageListListener(val activity: LoginActivity) : LanguageListener {
    override fun languageList(message: MutableList<LanguageMessage>) {

        activity.hideLoading()
        val mLangSetting = LangSettingPopup(
            activity, message as ArrayList<LanguageMessage>,
            LanguageSelectListener(
                activity
            )
        )
        activity.mLangSetting = mLangSetting

        // The popup closes on an outside tap, but not on back press, not by drag, and not
        // automatically.
        XPopup.Builder(activity)
            .autoDismiss(
                false
            )
            .animationDuration(500)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(
                mLangSetting
            )
            .show()
    }
}
