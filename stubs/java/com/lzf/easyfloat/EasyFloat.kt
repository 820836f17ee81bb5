// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls: a floating view put in a
// window of its own over the app (WindowManager, TYPE_APPLICATION_OVERLAY), placed by gravity and
// offsets, dragged with a finger (and moved to the nearer side with SidePattern.RESULT_SIDE), found
// again by its tag to show, hide, move or read it.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import kotlin.math.hypot

class EasyFloat {
    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = HashMap<String, FloatWindow>()

        @JvmStatic
        fun with(context: Context) = Builder(context)

        @JvmStatic
        fun show(tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.frame?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hide(tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.frame?.visibility = View.GONE
        }

        @JvmStatic
        fun isShow(tag: String? = null) = floats[tag ?: DEFAULT_TAG]?.frame?.visibility == View.VISIBLE

        @JvmStatic
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.view

        /** Moves the float to x / y (-1 keeps that one; kept on screen) and lays it out again. */
        @JvmStatic
        @JvmOverloads
        fun updateFloat(tag: String? = null, x: Int = -1, y: Int = -1) {
            floats[tag ?: DEFAULT_TAG]?.moveTo(x, y)
        }
    }

    class Builder(private val context: Context) {
        private var view: View? = null
        private var invokeView: ((View) -> Unit)? = null
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var sidePattern: SidePattern? = null
        private var dragEnable = true
        private var tag: String? = null
        private val callbacks = FloatCallbacks()

        fun setLayout(view: View, invokeView: ((View) -> Unit)? = null) = apply {
            this.view = view
            this.invokeView = invokeView
        }

        /**
         * The show pattern is ignored, and every float goes into an app overlay window. EasyFloat
         * can also limit a float to the current activity, or to when the app is in the foreground
         * or the background.
         */
        fun setShowPattern(showPattern: ShowPattern) = this

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        /**
         * The animator is dropped, so the float appears and moves without animation, unlike
         * EasyFloat, which runs the given animator on show and dismiss.
         */
        fun setAnimator(animator: OnFloatAnimator?) = this

        /**
         * Of the registered callbacks, this stub only ever calls dragEnd. EasyFloat also reports
         * the create result, show, hide, dismiss, touch and drag events.
         */
        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.Builder().builder() }

        fun setTag(tag: String?) = apply { this.tag = tag }

        /** Puts the float on screen, unless one with the same tag is there already. */
        fun show() {
            // No overlay permission is checked or requested before the window is added, whereas
            // EasyFloat asks for it when a float is shown outside the current activity.
            val key = tag ?: DEFAULT_TAG
            val layout = view ?: return
            if (floats.containsKey(key)) return
            floats[key] = FloatWindow(context.applicationContext, layout, gravity, offsetX, offsetY, sidePattern, dragEnable, callbacks)
            invokeView?.invoke(layout)
        }
    }

    private class FloatWindow(
        context: Context, val view: View, gravity: Int, offsetX: Int, offsetY: Int,
        private val sidePattern: SidePattern?, private val dragEnable: Boolean, private val callbacks: FloatCallbacks
    ) {
        private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        private val metrics = context.resources.displayMetrics
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply { this.gravity = Gravity.START or Gravity.TOP }
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        /** Lets taps through to the float's own views and takes over once the finger moves. */
        val frame: FrameLayout = object : FrameLayout(context) {
            override fun onInterceptTouchEvent(event: MotionEvent) = track(event)

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent): Boolean {
                track(event)
                return true
            }
        }

        init {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            frame.addView(view)
            frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val free = metrics.widthPixels - frame.measuredWidth
            val freeY = metrics.heightPixels - frame.measuredHeight
            params.x = offsetX + when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.RIGHT -> free
                Gravity.CENTER_HORIZONTAL -> free / 2
                else -> 0
            }
            params.y = offsetY + when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> freeY
                Gravity.CENTER_VERTICAL -> freeY / 2
                else -> 0
            }
            windowManager.addView(frame, params)
        }

        fun moveTo(x: Int, y: Int) {
            if (x != -1) params.x = x.coerceIn(0, maxOf(0, metrics.widthPixels - frame.width))
            if (y != -1) params.y = y.coerceIn(0, maxOf(0, metrics.heightPixels - frame.height))
            windowManager.updateViewLayout(frame, params)
        }

        private fun track(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging && dragEnable && hypot(dx, dy) > slop) dragging = true
                    if (dragging) moveTo(startX + dx.toInt(), startY + dy.toInt())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    if (sidePattern == SidePattern.RESULT_SIDE) {
                        moveTo(if (params.x + frame.width / 2 < metrics.widthPixels / 2) 0 else metrics.widthPixels, -1)
                    }
                    callbacks.dragEnd?.invoke(view)
                    return true
                }
            }
            return dragging
        }
    }
}
