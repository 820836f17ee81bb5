/*
 * A top-positioned XPopup that inflates the permission notice layout. onCreate looks up its title
 * and content views, and the width is the base class's unchanged.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.PositionPopupView

class AudioTopPermissionPop(context: Context)  : PositionPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.top_permission_item

    override fun onCreate() {
        super.onCreate()
        val title_tv = findViewById<TextView>(R.id.title_tv)
        val content_tv = findViewById<TextView>(R.id.content_tv)
    }

    override fun getPopupWidth(): Int {
        return super.getPopupWidth()
    }
}
