/*
 * Handles a language pick in the popup. It shows loading, stamps the click time that
 * LanguageDownListener uses to keep loading up for at least a second, saves the choice, swaps the
 * logo, then fetches the language list, whose download completes the switch.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.adapter.OnSelectStateListener
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.manager.LanguageManager

class LanguageSelectListener(val activity: LoginActivity) : OnSelectStateListener<LanguageMessage> {
    override fun OnSelectStateChanged(state: Boolean, file: LanguageMessage) {
        activity.showLoadingDialog()
        activity.startClickTime = System.currentTimeMillis()
        AppLocalData.instance.saveLanguage(file.tag)
        // A null langId is saved as 0.
        AppLocalData.instance.saveLanguageLangId(file.langId ?: 0)

        if(AppLocalData.instance.language == "zh-CN"){
            activity.mBinding.ivLogo.setImageResource(R.drawable.icon_login_icon)
        } else {
            activity.mBinding.ivLogo.setImageResource(R.drawable.icon_egret_meeting)
        }

        LanguageManager.instance.getAllLanguageList(LanguageDownloadListener(activity, file))
    }
}
