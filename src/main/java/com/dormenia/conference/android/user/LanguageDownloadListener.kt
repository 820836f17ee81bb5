/*
 * Receives the full language list after a selection and asks LanguageManager to download it,
 * passing the chosen language on to LanguageDownListener to finish the switch.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.interface_.LanguageListener
import com.dormenia.conference.android.base.manager.LanguageManager

class LanguageDownloadListener(val activity: LoginActivity, val file: LanguageMessage) : LanguageListener {
    override fun languageList(message: MutableList<LanguageMessage>) {
        LanguageManager.instance.downByLanguage(message, LanguageDownListener(activity, file))
    }
}
