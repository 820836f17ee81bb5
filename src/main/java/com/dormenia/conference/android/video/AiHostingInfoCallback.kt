/*
 * Hides the activity's loading dialog, then opens the AI hosting detail popup with the result, or
 * stops there if the result is null.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.CustodyMinutesInfo

class AiHostingInfoCallback(private val activity: UnityActivity): Function1<CustodyMinutesInfo?, Unit> {

    override fun invoke(it: CustodyMinutesInfo?) {
        activity.hideLoadingDialog()
        it?.let {
            activity.showOpenAiHostingDetailPopup(it,null)
        }
    }
}
