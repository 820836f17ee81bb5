/*
 * A clickable text span that opens WebViewPrivacyActivity with a privacy page URL. The URL is
 * built from AppLocalData's base url, H5URLConstant.privacyUrl and a lang query parameter. The
 * span holds its context only weakly, so a cleared reference or a destroyed or finishing Activity
 * makes onClick skip navigation and makes updateDrawState keep the default link style. Every exit
 * path of onClick reports the click to SensorsDataAutoTrackHelper.
 */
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
 * 隐私专用的ClickableSpan
 */
class ClickableSpanPrivacy(private val contextWeakReference: WeakReference<Context>) :
    ClickableSpan() {


    override fun onClick(widget: View) {
        // If the context has already been collected, the click is only tracked and nothing is
        // opened.
        val context: Context = contextWeakReference.get() ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }

        // Starting an activity from a destroyed or finishing Activity is avoided, but the click is
        // still tracked.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            }
        }
        // The extra is "url" = base url + privacy path + "?lang=" + the current language string.
        startWithParam(WebViewPrivacyActivity::class.java,context) {
            this.putExtra(
                "url",
                AppLocalData.getInstance().url +
                        H5URLConstant.privacyUrl +
                        "?lang=" +
                        StringUtil.getStringLang()
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // With no live context, the span keeps the appearance set by super.updateDrawState.
        val context = contextWeakReference.get() ?: return
        if (context is Activity) {
            val activity = context
            if (activity.isDestroyed || activity.isFinishing) {
                //activity已经销毁掉了
                return
            }
        }
        // The link is drawn in a fixed blue with no underline.
        ds.color = Color.parseColor("#165DFF")
        ds.isUnderlineText = false
    }
}
