/*
 * Supplies the OpenTransterSetingPopup confirm callback, which performs no action when invoked.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.video.dialog.OpenTransterSetingPopup

class TranscriptionActivityInitView2OnClickListener : OpenTransterSetingPopup.OnClickListener {

    override fun okClick() {
    }

}
