/*
 * Clips a view to a rounded rectangle whose corner radius is half its shorter side, which gives a
 * circle for square views.
 */
package com.dormenia.conference.android.video

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider:ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // For example, a 200 by 120 view gets radius 60, which makes a pill shape.
        val radius = view.width.coerceAtMost(view.height) / 2.0f
        outline.setRoundRect(0, 0, view.width, view.height, radius)

    }

}
