/*
 * Shows the prompt text on the voice registration screen. Real newlines and literal backslash-n
 * sequences in short both become line breaks before HTML parsing, and then the scroll view returns
 * to the top.
 */
package com.dormenia.conference.android.user

import android.text.Html
import com.dormenia.conference.android.base.http.ReadContentRsp

internal class VoiceRegisterContentCallback(val activity: VoiceRegisterActivity) : (ReadContentRsp?) -> Unit {
    override fun invoke(contentRsp: ReadContentRsp?) {
        var content = contentRsp?.short?.replace("\n", "<br>") ?: ""
        content = content.replace("\\n", "<br>")
        activity.mBinding.tvContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        activity.mBinding.nesView.smoothScrollTo(0, 0)
    }

}
