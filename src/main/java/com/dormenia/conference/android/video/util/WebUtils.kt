package com.dormenia.conference.android.video.util

import android.content.Context

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.video.widget.CircleWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

/**
 *  <pre>
 *      desc   : web相关的工具类
 *  </pre>
 */
object WebUtils {
    fun preloadUrl(url: String) {
        CircleWebView(AppLocalData.getInstance().mContext as Context).run {
            // JavaScript is enabled before the url goes to JSHookAop and is loaded.
            settings.javaScriptEnabled = true
            JSHookAop.loadUrl(this, url)
            loadUrl(url)
        }
    }
}
