/*
 * Shows a centered update popup built from a latest-version response. On creation it fills the new
 * and installed version labels, renders the update notes as HTML and, for a forced update, removes
 * the left button. Either button dismisses the popup, then passes the clicked view to the caller's
 * listener, which must tell the buttons apart by view.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AcqLatestVersionRsp
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UpdatePopup(
    context: Context,
    private val acqLatestVersionRsp: AcqLatestVersionRsp,
    private val mOnClickListener: View.OnClickListener
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.update_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvLeftButton = findViewById<TextView>(R.id.tv_left_button)
        val tvRightButton = findViewById<TextView>(R.id.tv_right_button)
        val viewLine2 = findViewById<View>(R.id.view_line2)
        val tv_service_version = findViewById<TextView>(R.id.tv_service_version)
        val tv_current_version = findViewById<TextView>(R.id.tv_current_version)
        val tv_version_tip = findViewById<TextView>(R.id.tv_version_tip)
        val tv_content = findViewById<TextView>(R.id.tv_content)

        // A null or false flag counts as optional; forced updates hide the left button and its
        // separator and show the tip.
        if (true == acqLatestVersionRsp.forceUpdate) {
            viewLine2.visibility = View.GONE
            tvLeftButton.visibility = View.GONE
            tv_version_tip.visibility = View.VISIBLE
        }


        // Each label is localized text plus " V" and a version, e.g. "<text> V2.1.0".
        tv_service_version.text =
            StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_home_detected_new")) + " V" + acqLatestVersionRsp.version
        tv_current_version.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_home_current")) + " V" + AppUtils.getVersionName(context)

        //使用Html组合字符串，显示后不能换行处理

        acqLatestVersionRsp.updateDesc?.takeIf { it.isNotEmpty() }?.let {
            // HTML ignores plain newlines, so each becomes <br>; null or empty notes leave the
            // view untouched.
            tv_content.text = Html.fromHtml(
                it.replace("\n", "<br>"),
                Html.FROM_HTML_MODE_LEGACY
            )
        }

        // Dismisses before notifying the listener, then reports the click to Sensors Data
        // tracking.
        tvLeftButton.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvRightButton.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }


    override fun getMaxHeight(): Int {
        // 55% of app height, e.g. 2000 px gives 1100 px.
        val height = (XPopupUtils.getAppHeight(context) * .55f).toInt()
        return height
    }

}
