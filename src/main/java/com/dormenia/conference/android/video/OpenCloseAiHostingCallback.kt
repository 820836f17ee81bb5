/*
 * Hides the loading dialog after a hosting-minutes reply and, when data is present, opens the
 * hosting detail popup with no CustodyInfo.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.CustodyMinutesInfo

internal class OpenCloseAiHostingCallback(
    private val activity: UnityActivity
) : Function1<CustodyMinutesInfo?, Unit> {
    override fun invoke(data: CustodyMinutesInfo?) {
        activity.hideLoadingDialog()
        data?.let { activity.showOpenAiHostingDetailPopup(it, null) }
    }
}
