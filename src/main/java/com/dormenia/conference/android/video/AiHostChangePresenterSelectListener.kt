/*
 * Selection listener for AiHostChangePresenterPopup that logs, then asks the activity to transfer
 * the presenter role to the chosen attendee.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.dialog.AiHostChangePresenterPopup

internal class AiHostChangePresenterSelectListener(
    val activity: UnityActivity
) : AiHostChangePresenterPopup.OnSelectListener {
    override fun onSelect(item: AttendeesList?) {
        LogUtils.log("调用SDK 转让主持人transferPresenter")
        // A null item or null userId still calls the transfer, with an empty string.
        activity.aiHostingTransferPresenter(item?.userId ?: "")
    }
}
