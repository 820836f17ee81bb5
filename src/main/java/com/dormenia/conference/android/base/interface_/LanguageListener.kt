/*
 * Declares one callback that delivers a mutable list of LanguageMessage items.
 */
package com.dormenia.conference.android.base.interface_

import com.dormenia.conference.android.base.http.LanguageMessage

interface LanguageListener {
    fun languageList(message: MutableList<LanguageMessage>)
}
