package com.dormenia.conference.android.face

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The transparent view laid over the camera preview; it remembers the size of the frames shown
 * under it.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set

    fun setImageSourceInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        postInvalidate()
    }
}
