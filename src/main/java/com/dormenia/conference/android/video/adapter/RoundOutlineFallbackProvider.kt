/*
 * Gives a view a rounded-rectangle outline whose radius is half its shorter side, e.g. 30 for
 * 100×60, so clipped views become circles or pills.
 */
package com.dormenia.conference.android.video.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineFallbackProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = minOf(view.width, view.height) / 2f
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            radius,
        )
    }
}
