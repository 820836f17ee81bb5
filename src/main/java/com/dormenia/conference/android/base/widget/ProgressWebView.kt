/*
 * A WebView that draws a thin horizontal progress bar as a child view at its top-left corner. An
 * inner chrome client fills the bar while a page loads and hides it at completion. Scroll handling
 * moves the bar so that it stays at the visible top. An optional listener is called after every
 * draw.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

class ProgressWebView : WebView {

    lateinit var progressbar: ProgressBar
        private set

    private var mOnDrawListener: OnDrawListener? = null

    constructor(context: Context) : super(context) {
        progressbar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progressbar.setBackgroundColor(Color.parseColor("#00000000"))
        progressbar.progressDrawable = ClipDrawable(
            ColorDrawable(Color.parseColor("#f34b4e")), Gravity.LEFT,
            ClipDrawable.HORIZONTAL
        )
        // Absolute params give full width, a height of 6 pixels, and a start at content position
        // (0, 0). The scroll handler later changes x and y.
        val lp = AbsoluteLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 6, 0,
            0
        )
        progressbar.layoutParams = lp
        addView(progressbar)
        // Progress updates reach the bar only through this inner client, so setting another chrome
        // client stops the bar from updating.
        webChromeClient = WebChromeClient()
        // Any throwable from removing these named interfaces is ignored so that construction still
        // finishes.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
        } catch (ignored: Throwable) {
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        progressbar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        progressbar.setBackgroundColor(Color.parseColor("#00000000"))
        progressbar.progressDrawable = ClipDrawable(
            ColorDrawable(Color.parseColor("#f34b4e")), Gravity.LEFT,
            ClipDrawable.HORIZONTAL
        )
        val lp = AbsoluteLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 6, 0,
            0
        )
        progressbar.layoutParams = lp
        addView(progressbar)
        webChromeClient = WebChromeClient()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Child positions are in content coordinates. Moving the bar to the scroll offset keeps it
        // at the viewport's top edge; for example, after scrolling down 300 px, y becomes 300.
        val lp = progressbar.layoutParams as AbsoluteLayout.LayoutParams
        lp.x = l
        lp.y = t
        progressbar.layoutParams = lp
        super.onScrollChanged(l, t, oldl, oldt)
    }

    inner class WebChromeClient : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // A value of 100 hides the bar. Any lower value shows it again, so the next page load
            // brings it back.
            if (newProgress == 100) {
                progressbar.visibility = GONE
            } else {
                if (progressbar.visibility == GONE) progressbar.visibility = VISIBLE
                // With the bar's default maximum of 100, a value of 40 shows 40% of the clipped
                // colour width.
                progressbar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs after the WebView has drawn its content. With no listener set, nothing
        // happens.
        mOnDrawListener?.onDrawCallBack()
    }

    fun setOnDrawListener(onDrawListener: OnDrawListener?) {
        mOnDrawListener = onDrawListener
    }

    interface OnDrawListener {
        fun onDrawCallBack()
    }


}
