/*
 * Relays a custody minutes result to the event bus on the activity's handler and asks the activity
 * to fetch again while any entry still has status 1.
 */
package com.dormenia.conference.android.video

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.CustodyInfo
import com.dormenia.conference.android.base.http.CustodyMinutesInfo

class AiHostInfoLoadingCallback(private val activity: UnityActivity):Function1<CustodyMinutesInfo?, Unit> {

    override fun invoke(it: CustodyMinutesInfo?) {
        activity.mHandler.post {
            postAiHostInfo(it,activity)
        }

    }
    private fun postAiHostInfo(it: CustodyMinutesInfo?, activity: UnityActivity){
        val infos = it?.infos
        if (infos==null) return
        // Nothing is posted and no reload is asked for while AI hosting is open on the activity.
        if (activity.aiHostingOpen) return
        LiveEventBus.get<List<CustodyInfo>>("ai_hosting_detail_key").post(infos)
        // One matching entry is enough: statuses [0, 1, 0] give one reload call, while [0, 2] give
        // none.
        var needLoad=false
        infos?.forEach {
            if (it.status==1) needLoad=true
        }
        if (needLoad){
            activity.getAiHostInfoIfLoading()
        }
    }
}
