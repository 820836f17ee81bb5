/*
 * Handles the AI hosting minutes result: it always hides the loading dialog first, then shows the
 * detail popup only for non-null info.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import kotlin.jvm.internal.Lambda

internal class EndAiHostingInfoCallback(
    val activity: UnityActivity
) : Lambda<Unit>(1),
    Function1<CustodyMinutesInfo?, Unit> {
    override operator fun invoke(custodyMinutesInfo: CustodyMinutesInfo?) {
        activity.hideLoadingDialog()
        custodyMinutesInfo?.let {
            // 展示托管纪要详情弹窗
            activity.showOpenAiHostingDetailPopup(it, null)
        }
    }
}
