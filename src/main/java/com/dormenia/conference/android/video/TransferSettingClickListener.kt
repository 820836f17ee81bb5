/*
 * Click listener for the transfer settings popup whose OK action does nothing.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.video.dialog.OpenTransterSetingPopup

class TransferSettingClickListener: OpenTransterSetingPopup.OnClickListener {

    override fun okClick() {
    }
}
