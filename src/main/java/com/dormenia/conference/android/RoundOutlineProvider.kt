package com.dormenia.conference.android

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

// Clips a view to a rounded rectangle whose corner radius is half its shorter side.
class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // E.g. 200x100 gives radius 50, a pill; a square becomes a circle.
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            min(view.width, view.height) / 2f,
        )
    }
}
