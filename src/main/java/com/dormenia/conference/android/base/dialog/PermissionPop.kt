/*
 * Shows a title and a message in a partial-shadow popup whose width is capped relative to the app
 * width.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.widget.TextView

import com.dormenia.conference.android.base.R
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils

class PermissionPop(context: Context, private var mTitle: String?,
                    private var mContent: String?
) : PartShadowPopupView(context){
  override fun getImplLayoutId(): Int {
    return R.layout.permission_item
  }

  override fun getMaxWidth(): Int {
    // Caps the width at 90% of the app width; for example, 1080 px gives 972.
    return (XPopupUtils.getAppWidth(context) * .9f).toInt() // 设置最大宽度
  }

  override fun onCreate() {
    super.onCreate()
    val title_tv = findViewById<TextView>(R.id.title_tv)
    val content_tv = findViewById<TextView>(R.id.content_tv)

    // A null or empty value leaves whatever text the layout already holds.
    mTitle?.takeIf { it.isNotEmpty() }?.let { title_tv.text = it }
    mContent?.takeIf { it.isNotEmpty() }?.let { content_tv.text = it }
  }
}
