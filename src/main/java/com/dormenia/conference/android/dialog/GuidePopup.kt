/*
 * Shows an anchored guide popup whose only button dismisses it, saves the guide-history flag as
 * true through AppLocalData and reports the click to analytics.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GuidePopup(context: Context) : AttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            dismiss()
            AppLocalData.getInstance().saveGuideHistory(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guide
    }
    override fun getPopupWidth(): Int {
        // Returns five pixels more than the app width; for example, 1080 px gives 1085 px.
        return XPopupUtils.getAppWidth(context) + 5
    }

}
