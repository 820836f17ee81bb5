/*
 * Back-icon style constants, with an IntDef annotation that limits arguments to them.
 */
package com.dormenia.conference.android.base.widget

import androidx.annotation.IntDef

const val ICON_CLOSE = 0 // 关闭
const val ICON_BACK = 1  // 返回
@IntDef(ICON_CLOSE, ICON_BACK)
 annotation class IconStyle
