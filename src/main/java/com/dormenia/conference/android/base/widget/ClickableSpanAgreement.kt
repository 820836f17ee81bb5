package com.dormenia.conference.android.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.ui.WebViewPrivacyActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.startWithParam
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

/**
 * 用户协议专用的ClickableSpan: opens the user agreement page, as ClickableSpanPrivacy opens the
 * privacy page.
 */
class ClickableSpanAgreement(private val contextWeakReference: WeakReference<Context>) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        val context: Context = contextWeakReference.get() ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }
        startWithParam(WebViewPrivacyActivity::class.java, context) {
            this.putExtra(
                "url",
                AppLocalData.instance.getUrl() + H5URLConstant.agreementUrl + "?lang=" + StringUtil.getStringLang()
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        val context = contextWeakReference.get() ?: return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        ds.color = Color.parseColor("#165DFF")
        ds.isUnderlineText = false
    }
}
