/*
 * A video texture view that handles its own touches: one finger moves the view's pivot, and two
 * fingers zoom through scaleX and scaleY. pointNum counts the fingers down, updated on down and up
 * events, and each move picks drag or zoom from it. The original width and height are captured
 * lazily, on the first touch or in setInitScale, and used for the surface buffer size and to
 * recentre the pivot. setIsCanTouch, setScaleMin and setClick change behaviour from outside.
 */
package com.dormenia.conference.android.video.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.symeren.rtcenginekit.api.KLRTCTextureView

/**
 * 支持缩放、拖动的TextureView
 */
class ScaleKLRTCTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KLRTCTextureView(context, attrs), android.view.View.OnTouchListener {
    //拖动缩放
    private var pointNum: Int = 0
    /**
     * Last one-finger position in view coordinates, reset to 0 on ACTION_UP.
     */
    private var downX: Double = 0.toDouble()
    private var downY: Double = 0.toDouble()
    private var moveX: Double = 0.toDouble()
    private var moveY: Double = 0.toDouble()
    private var moveRawX: Double = 0.toDouble()
    private var moveRawY: Double = 0.toDouble()
    //是否响应触摸
    private var isCanTouch = true
    private var click: ClickListener? = null

    /**
     * When false, onTouch still records the original size but then returns false, so the event is
     * not consumed.
     */
    fun setIsCanTouch(isCanTouch: Boolean) {
        this.isCanTouch = isCanTouch
    }

    /**
     * 缩放相关
     */
    private var SCALE_MAX: Float = 5f//最大缩放
    private var SCALE_MIN: Float = 1.0f//最小缩放

    /**
     * 0 means not yet captured; if width is still 0 when read, it is read again on the next touch.
     */
    private var originWidth: Float = 0f //默认宽高
    private var originHeight: Float = 0f
    /**
     * Finger spacing when the second pointer went down; it is not updated during moves.
     */
    private var oldDist: Double = 0.0
    private var moveDist: Double = 0.0

    //注册触摸监听
    init {
        setOnTouchListener(this)
    }

    override fun onTouch(v: android.view.View, event: MotionEvent): Boolean {

        // Captured before the isCanTouch check, so even ignored touches record the size.
        if (originWidth == 0f) {
            originWidth = width.toFloat()
        }
        if (originHeight == 0f) {
            originHeight = height.toFloat()
        }

        if (!isCanTouch) return false

        // Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger changed.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Every new gesture resets the count to 1.
                pointNum = 1
                downX = event.x.toDouble()
                downY = event.y.toDouble()
                // The click callback runs only when setClick has been called before the touch.
                click?.click()
            }
            MotionEvent.ACTION_UP -> {
                pointNum = 0
                downX = 0.0
                downY = 0.0
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointNum--
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDist = spacing(event)
                pointNum++
            }
            MotionEvent.ACTION_MOVE -> {
                // With three or more fingers a move does nothing.
                if (pointNum == 1) {
                    // The offset is measured from the previous touch position, which is updated on
                    // each move.
                    val lessX = (downX - event.x).toFloat()
                    // Previous minus current, so a finger moving from x = 100 to x = 130 gives
                    // lessX = -30 and lowers pivotX by 30.
                    val lessY = (downY - event.y).toFloat()
                    downX = event.x.toDouble()
                    downY = event.y.toDouble()

                    moveX = event.x.toDouble()
                    moveY = event.y.toDouble()
                    moveRawX = event.rawX.toDouble()
                    moveRawY = event.rawY.toDouble()

                    setSelfPivot(lessX, lessY)//修改中心点，进行拖动
                } else if (pointNum == 2) {
                    moveDist = spacing(event)//两点对应距离
                    // The spacing change since the second finger went down, divided by width, is
                    // added to the current scale on each move: width 1000, oldDist 200, moveDist
                    // 300 and scaleX 1 give 1.1, and a second move at the same spacing gives 1.2.
                    val childScale = (scaleX + (moveDist - oldDist) / width).toFloat()
                    // A value at or above SCALE_MAX, or exactly SCALE_MIN, leaves the scale
                    // unchanged.
                    if (childScale > SCALE_MIN && childScale < SCALE_MAX) {
                        setScale(childScale)//修改缩放
                    } else if (childScale < SCALE_MIN) {
                        setScale(SCALE_MIN)//修改缩放
                    }
                }
            }
        }
        // Consuming every event while touch is enabled keeps the rest of the gesture coming to
        // this view.
        return true
    }

    //根据拖动数值改变中心点，进行拖动
    private fun setSelfPivot(lessX: Float, lessY: Float) {
        // Negative coordinates become 0, and values past the view size become width or height. A
        // coordinate exactly 0 is treated as in range.
        var tempX = pivotX + lessX
        var tempY = pivotY + lessY

        if (tempX < 0 && tempY < 0) {
            tempX = 0f
            tempY = 0f
        } else if (tempX >= 0 && tempY < 0) {

            if (tempX > width) {
                tempX = width.toFloat()
            }
            tempY = 0f
        } else if (tempX < 0 && tempY >= 0) {

            if (tempY > height) {
                tempY = height.toFloat()
            }
            tempX = 0f
        } else {

            if (tempX > width) {
                tempX = width.toFloat()
            }
            if (tempY > height) {
                tempY = height.toFloat()
            }
        }

        setPivot(tempX, tempY)
    }

    //两指间距
    private fun spacing(event: MotionEvent): Double {
        var result = 0.0
        // Any pointer count other than two gives 0.
        if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            result = Math.sqrt((x * x + y * y).toDouble())
        }
        return result
    }

    //设置中心点
    private fun setPivot(x: Float, y: Float) {
        Log.e("jiazaizhong_pi", "设置了$x======$y")
        pivotX = x
        pivotY = y
    }

    //缩放
    private fun setScale(mScale: Float) {

        // The buffer size uses scaleX as it is before this call updates it, for both axes.
        surfaceTexture?.setDefaultBufferSize((originWidth * scaleX).toInt(), (originHeight * scaleX).toInt())

        scaleX = mScale
        scaleY = mScale

    }

    //恢复默认缩放与中心点
    fun setInitScale() {
        // Scale goes back to 1 and the pivot to the centre of the original size, so 1080 by 608
        // gives a pivot of 540, 304.
        if (originWidth == 0f) {
            originWidth = width.toFloat()
        }
        if (originHeight == 0f) {
            originHeight = height.toFloat()
        }
        scaleX = 1f
        scaleY = 1f
        pivotX = originWidth * 1.0f / 2
        pivotY = originHeight * 1.0f / 2
    }

    /**
     * The new minimum takes effect on the next two-finger move; the current scale is not changed.
     */
    fun setScaleMin(min: Float){
        this.SCALE_MIN = min
    }

    /**
     * Replaces any earlier listener, which is called on each ACTION_DOWN.
     */
    fun setClick(clickListener: ClickListener){
        this.click = clickListener
    }

    interface ClickListener{
        fun click()
    }
}
