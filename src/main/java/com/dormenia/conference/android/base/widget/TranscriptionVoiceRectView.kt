/*
 * Draws a row of rounded bars whose heights are picked at random on every frame, so the row looks
 * like a moving sound meter. Attributes from the VoiceRect styleable set the bar count, the redraw
 * delay and the gap once, at construction. onSizeChanged turns the view size into a width per bar
 * and a full height. onDraw lays out each bar from those values and then schedules its own next
 * redraw. getPaint colours the bars by recolouring one shared Paint, and the colours mirror around
 * the middle bar of the 19-bar default.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dormenia.conference.android.base.R

class TranscriptionVoiceRectView(context: Context, attrs: AttributeSet?, defStyleAttr: Int =0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Two-argument constructor used by layout inflation; it forwards a defStyleAttr of 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * One Paint shared by all bars; getPaint overwrites its colour before each bar is drawn.
     */
    private var mRectPaint: Paint? =null
    /**
     * Bar width and height are set only in onSizeChanged; until then both are 0, so nothing
     * visible is drawn.
     */
    private var mRectWidth:Int =0
    private var mRectHeight:Int =0
    private var mRectCount:Int =0
    private var topColor=0
    private var downColor=0
    /**
     * Delay in milliseconds between redraws, handed to postInvalidateDelayed.
     */
    private var mSpeed:Int=0
    /**
     * Gap in pixels: it is taken off the width before dividing and added to each bar's left edge.
     */
    private var offset:Int=0

    init {
        setPaint(context,attrs)
    }

    private fun setPaint(context: Context,attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs,R.styleable.VoiceRect)
        mRectPaint = Paint()
        mRectPaint!!.color =array.getColor(R.styleable.VoiceRect_RectTopColor,ContextCompat.getColor(context,R.color.color_FFDA7B))
        topColor = array.getColor(R.styleable.VoiceRect_RectTopColor,ContextCompat.getColor(context,R.color.color_FFDA7B))
        downColor = array.getColor(R.styleable.VoiceRect_RectDownColor,ContextCompat.getColor(context,R.color.color_61ECFF))
        // Without attributes the view uses 19 bars, a 250 ms delay and a gap of 5.
        mRectCount = array.getInt(R.styleable.VoiceRect_RectCount,19)
        mSpeed = array.getInt(R.styleable.VoiceRect_RectSpeed,250)
        offset = array.getInt(R.styleable.VoiceRect_RectOffset,5)
        // The TypedArray is recycled only after every attribute has been read from it.
        array.recycle();
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // With width 195, offset 5 and 19 bars, (195-5)/19 gives 10 px per slot; integer division
        // drops any remainder, which leaves the leftover pixels on the right unused.
        mRectWidth = (width - offset) / mRectCount
        mRectHeight = height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bar i spans from i*w+offset to (i+1)*w; with w=10 and offset 5, bar 0 covers 5..10 and
        // bar 1 covers 15..20, so each bar is 5 px wide with a 5 px gap.
        for (i in 0..mRectCount-1) {
            var nextdouble = Math.random();
            // Math.random gives a value in [0,1); values up to 0.2 are raised to 0.2, so each bar
            // is at least a fifth of the view height.
            if (nextdouble <= 0.2) {
                nextdouble = 0.2
            }
            val newHeight = (mRectHeight * nextdouble).toFloat()
            val left:Float = (i * mRectWidth+offset).toFloat()
            // The bar is centred vertically: with height 100 and factor 0.5, newHeight is 50, top
            // is 25 and bottom is 50+25=75.
            val top = (mRectHeight -newHeight)/2
            val right:Float = ((i+1) * mRectWidth).toFloat()
            val bottom = mRectHeight / 2 + newHeight / 2

            canvas.drawRoundRect(
                left, top, right, bottom, 20f, 20f,
                getPaint(i)!!
            )
        }
        // Redrawing after mSpeed ms keeps the animation going, and each pass picks new random
        // heights.
        postInvalidateDelayed(mSpeed.toLong())
    }

    /**
     * Indices 0–9 step through voice00..voice09 and indices 10–18 step back down to voice00, so a
     * 19-bar row is symmetric around bar 9. Any other index keeps the colour left by the previous
     * call. The result is the Paint created in init, never null, so the !! at the call site holds.
     */
    private fun getPaint(i:Int):Paint?{
        var paint:Paint?=null
        when(i){
            0->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice00))
                paint=mRectPaint
            }
            1->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice01))
                paint=mRectPaint
            }
            2->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice02))
                paint=mRectPaint
            }
            3->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice03))
                paint=mRectPaint
            }
            4->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice04))
                paint=mRectPaint
            }
            5->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice05))
                paint=mRectPaint
            }
            6->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice06))
                paint=mRectPaint
            }
            7->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice07))
                paint=mRectPaint
            }
            8->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice08))
                paint=mRectPaint
            }
            9->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice09))
                paint=mRectPaint
            }
            10->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice08))
                paint=mRectPaint
            }
            11->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice07))
                paint=mRectPaint
            }
            12->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice06))
                paint=mRectPaint
            }
            13->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice05))
                paint=mRectPaint
            }
            14->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice04))
                paint=mRectPaint
            }
            15->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice03))
                paint=mRectPaint
            }
            16->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice02))
                paint=mRectPaint
            }
            17->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice01))
                paint=mRectPaint
            }
            18->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_voice00))
                paint=mRectPaint
            }
            else->{
                paint=mRectPaint
            }

        }
        return paint
    }

}
