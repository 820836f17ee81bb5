/*
 * Finishes a language switch once the download completes: it hides loading, applies the new
 * language to the current activity class, records that the language changed, updates page status
 * with the chosen tag if there is one, and closes the language popup.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.interface_.DownListener
import com.dormenia.conference.android.base.utils.LanguageUtil

class LanguageDownListener(val activity: LoginActivity, private val file: LanguageMessage) : DownListener {
    override fun downFinish() {

        // Keeps loading visible for at least 1000 ms from the click; for example, 300 ms elapsed
        // delays the hide by 700 ms.
        if (System.currentTimeMillis() - activity.startClickTime > 1000L) {
            activity.hideLoading()
        } else {
            activity.mHandler.postDelayed({
                activity.hideLoading()
            }, 1000 - (System.currentTimeMillis() - activity.startClickTime))
        }

        val pageName = activity.componentName.className
        LanguageUtil.switchLanguage(pageName)

        activity.iSwitchLanguages = true

        file.tag?.let {
            activity.updatePageLanguageStatus(it)
        }

        try {
            activity.mLangSetting?.dismiss()
        } catch (e: Exception) {
            // If dismissing the popup throws, the exception is swallowed and the method ends
            // quietly.
            return
        }
    }
}
