/*
 * Outlines a view as a rounded rectangle whose corner radius is half the shorter side, so a 48×48
 * view clipped to it, radius 24, becomes a circle.
 */
package com.dormenia.conference.android.video.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider(){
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
