/*
 * Shows a centered loading indicator that uses the base module's layout and has no other behavior.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.CenterPopupView

class LoadingPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.video_loading_layout
    }

    override fun onCreate() {
        super.onCreate()
    }
}
