// Stand-in for HighlightPro (com.hyy.highlightpro), written from the app's calls: where a view is on
// the screen (an empty rectangle for no view).
package com.hyy.highlightpro.util

import android.graphics.RectF
import android.view.View

fun getRectOnScreen(view: View?): RectF {
    if (view == null) return RectF()
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return RectF(
        location[0].toFloat(), location[1].toFloat(),
        (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat()
    )
}
