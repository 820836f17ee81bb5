/*
 * Handles a hosting-minutes reply by posting to the activity's handler, hiding the loading dialog
 * and, when data arrived, opening the hosting detail popup with a CustodyInfo built from
 * activity.shostingInfo.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.CustodyInfo
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import java.text.SimpleDateFormat

internal class ModifyRoleHostingCallback(
    private val activity: UnityActivity
) : Function1<CustodyMinutesInfo?, Unit> {
    override fun invoke(data: CustodyMinutesInfo?) {
        activity.mHandler.post {
            activity.hideLoadingDialog()
            println("---显示托管信息2:${data == null}")
            if (data != null) {
                println("---显示托管信息3:${activity.shostingInfo}")
                // activity.shostingInfo must be non-null here, or the !! throws.
                val custodyInfo = CustodyInfo(0,activity.shostingInfo!!.duration.toString(),activity.shostingInfo!!.startTime.toInt(),-1)
                // startTime is treated as seconds, hence the *1000 before formatting as HH:mm.
                println("custodyInfo != null ，${activity.shostingInfo!!.startTime} ${SimpleDateFormat("HH:mm").format(activity.shostingInfo!!.startTime*1000)}")
                activity.showOpenAiHostingDetailPopup(data,custodyInfo)
            }
        }
    }
}
