/*
 * Shows a centered update progress popup with a bar and a localized percentage line. onCreate
 * starts both at zero with a bar maximum of 100. setUpDateProgress later moves the bar and the
 * text together.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class ProgressPopup(
    context: Context
) : CenterPopupView(context) {
    private var mProgress: ProgressBar? = null
    /**
     * The handler is bound to the main looper, so updates posted from any thread change the views
     * on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mUpdateInfoText: TextView? = null
    override fun getImplLayoutId(): Int {
        return R.layout.progress_dialog
    }

    override fun onCreate() {
        super.onCreate()
        mUpdateInfoText = findViewById(R.id.tv_update_info)
        mProgress = findViewById(R.id.pb_bar)

        mUpdateInfoText?.text = StringUtil.getStringNotNull(
            String.format(LanguageManager.getInstance().getValueByKey("key_home_updating_percentage_android"),"0"))
        mProgress?.setProgress(0)
        mProgress?.setMax(100)

    }

    /**
     * Expects a value in 0..100 to match the bar maximum. For example, 42 sets the bar to 42 and
     * fills the template with "42". If the views are still null when the posted block runs, that
     * update is skipped.
     */
    fun setUpDateProgress(progress: Int){
        mHandler.post {
            mProgress?.progress = progress
            mUpdateInfoText?.text = StringUtil.getStringNotNull(
                String.format(LanguageManager.getInstance().getValueByKey("key_home_updating_percentage_android"),progress.toString()))
        }

    }

    override fun getMaxHeight(): Int {
        // Caps the height at 85% of the app height; for example, an app height of 2000 px caps the
        // popup at 1700.
        return (XPopupUtils.getAppHeight(context) * .85f).toInt()
    }

}
