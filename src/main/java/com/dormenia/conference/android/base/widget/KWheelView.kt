package com.dormenia.conference.android.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

/**
 * A vertical wheel of items with the chosen one in the middle band. Dragging turns it, a fling
 * keeps it turning (KInertiaTimerTask) until it settles on the nearest item; then the
 * item-selected listener hears the index. setCurrentItem turns it without telling the listener.
 *
 * The offset is totalScrollY pixels from initPosition. The timer task talks to the view through
 * getHandler(): 1000 redraws, 2000 settles on the nearest item, 3000 reports the selection.
 */
class KWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Which corners of the middle band are round: a pair of wheels side by side makes one pill. */
    enum class DividerType { LEFT_ROUND, RIGHT_ROUND }

    private var adapter: WheelAdapter<*>? = null
    private var onItemSelected: ((Int?) -> Unit)? = null
    private var visibleCount = 5
    private var dividerType = DividerType.LEFT_ROUND
    private var lastY = 0f
    private var timer: Timer? = null
    private var task: TimerTask? = null

    var isLoop = false
    var totalScrollY = 0f
    var initPosition = 0
    val itemHeight: Float
        get() = textPaint.textSize * 2.2f
    val itemsCount: Int
        get() = adapter?.itemsCount ?: 0

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F2F3F5") }
    private val bandPath = Path()
    private val gestureDetector = GestureDetector(context, KLoopViewGestureListener(this))

    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1000 -> invalidate()
                2000 -> settle()
                3000 -> onItemSelected?.invoke(getCurrentItem())
            }
        }
    }

    override fun getHandler(): Handler = messageHandler

    fun setCyclic(cyclic: Boolean) {
        isLoop = cyclic
        invalidate()
    }

    fun setItemsVisibleCount(count: Int) {
        // An odd count keeps the chosen item in the middle.
        visibleCount = if (count % 2 == 0) count + 1 else count
        requestLayout()
    }

    fun setDividerType(type: DividerType) {
        dividerType = type
        invalidate()
    }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        if (initPosition >= itemsCount) initPosition = 0
        totalScrollY = 0f
        cancelFuture()
        invalidate()
    }

    fun setOnItemSelectedListener(listener: (Int?) -> Unit) {
        onItemSelected = listener
    }

    fun setCurrentItem(index: Int) {
        cancelFuture()
        initPosition = if (itemsCount == 0) 0 else index.coerceIn(0, itemsCount - 1)
        totalScrollY = 0f
        invalidate()
    }

    fun getCurrentItem(): Int {
        val count = itemsCount
        if (count == 0) return 0
        val index = initPosition + (totalScrollY / itemHeight).roundToInt()
        return if (isLoop) Math.floorMod(index, count) else index.coerceIn(0, count - 1)
    }

    /**
     * Stops a running fling or settling.
     */
    fun cancelFuture() {
        task?.cancel()
        task = null
    }

    /**
     * Starts a fling at velocityY (pixels per second; positive moves the items down).
     */
    fun scrollBy(velocityY: Float) {
        cancelFuture()
        val t = KInertiaTimerTask(this, velocityY)
        task = t
        (timer ?: Timer("KWheelView", true).also { timer = it }).schedule(t, 0, 5)
    }

    private fun settle() {
        cancelFuture()
        val h = itemHeight
        val count = itemsCount
        var steps = (totalScrollY / h).roundToInt()
        if (!isLoop && count > 0) steps = steps.coerceIn(-initPosition, count - 1 - initPosition)
        totalScrollY = steps * h
        invalidate()
        messageHandler.sendEmptyMessage(3000)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (itemHeight * visibleCount).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth.coerceAtLeast((120 * resources.displayMetrics.density).toInt()), widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight
        val centerY = height / 2f
        val radius = h / 2
        val band = RectF(0f, centerY - h / 2, width.toFloat(), centerY + h / 2)
        val radii = if (dividerType == DividerType.LEFT_ROUND) floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        else floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        bandPath.reset()
        bandPath.addRoundRect(band, radii, Path.Direction.CW)
        canvas.drawPath(bandPath, bandPaint)

        val count = itemsCount
        if (count == 0) return
        val steps = Math.floorDiv(totalScrollY.toInt(), h.toInt().coerceAtLeast(1))
        val offset = totalScrollY - steps * h
        val half = visibleCount / 2 + 1
        for (i in -half..half) {
            var index = initPosition + steps + i
            if (isLoop) index = Math.floorMod(index, count) else if (index !in 0 until count) continue
            val y = centerY + i * h - offset
            val distance = kotlin.math.abs(y - centerY) / (h * half)
            textPaint.color = if (distance < 0.5f / half) Color.parseColor("#1D2129") else Color.parseColor("#86909C")
            textPaint.alpha = (255 * (1 - distance.coerceIn(0f, 0.8f))).toInt()
            val baseline = y - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(adapter?.getItem(index)?.toString() ?: "", width / 2f, baseline, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelFuture()
                lastY = event.rawY
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                totalScrollY += lastY - event.rawY
                lastY = event.rawY
                if (!isLoop) {
                    val top = -initPosition * itemHeight - itemHeight / 2
                    val bottom = (itemsCount - 1 - initPosition) * itemHeight + itemHeight / 2
                    totalScrollY = totalScrollY.coerceIn(top, bottom.coerceAtLeast(top))
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (task == null) messageHandler.sendEmptyMessage(2000)
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelFuture()
        timer?.cancel()
        timer = null
    }
}
