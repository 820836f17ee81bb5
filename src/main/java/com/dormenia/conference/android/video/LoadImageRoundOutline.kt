/*
 * Produces a capsule or circle outline by using half the view's shorter side as the corner radius.
 */
package com.dormenia.conference.android.video

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

//自定义椭圆
class LoadImageRoundOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // For a 300x80 view the radius is 40f.
        val radius = view.width.coerceAtMost(view.height) / 2f
        //设置矩形，参数顺序（ left, top, right, bottom, radius）
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }

}
