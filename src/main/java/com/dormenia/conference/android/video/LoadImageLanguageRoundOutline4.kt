/*
 * Gives a view a rounded outline with the corner radius set to half of its smaller dimension.
 */
package com.dormenia.conference.android.video

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

//自定义椭圆
class LoadImageLanguageRoundOutline4 : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // A 120x120 view gets 60f, a full circle.
        val radius = view.width.coerceAtMost(view.height) / 2f
        //设置矩形，参数顺序（ left, top, right, bottom, radius）
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
