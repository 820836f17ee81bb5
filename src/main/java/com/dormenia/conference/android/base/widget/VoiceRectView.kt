/*
 * Draws a row of rounded bars with random heights and redraws itself on a timer, which makes an
 * animated level meter. Attributes from the VoiceRect styleable set the bar count, the delay and
 * the gap at construction. onSizeChanged computes the width per bar and the height that onDraw
 * uses to place each bar. getPaint gives each index its own colour by recolouring one shared
 * Paint. Unlike a mirrored palette, every index from 0 to 18 maps to a separate colour resource.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dormenia.conference.android.base.R

class VoiceRectView(context: Context, attrs: AttributeSet?, defStyleAttr: Int =0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Two-argument constructor used by layout inflation; it passes a defStyleAttr of 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * A single Paint serves every bar; its colour changes with each bar drawn.
     */
    private var mRectPaint: Paint? =null
    /**
     * Set in onSizeChanged; until then it is 0, so bars have no width.
     */
    private var mRectWidth:Int =0
    private var mRectHeight:Int =0
    private var mRectCount:Int =0
    private var topColor=0
    private var downColor=0
    /**
     * Milliseconds between redraws.
     */
    private var mSpeed:Int=0
    /**
     * Gap in pixels between bars, also used as the left inset.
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
        // The defaults are 10 bars and a 300 ms delay, so only colour entries 0–9 of getPaint are
        // used unless the count attribute is raised.
        mRectCount = array.getInt(R.styleable.VoiceRect_RectCount,10)
        mSpeed = array.getInt(R.styleable.VoiceRect_RectSpeed,300)
        offset = array.getInt(R.styleable.VoiceRect_RectOffset,5)
        // All attributes are read before the TypedArray is recycled.
        array.recycle();
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // With width 105, offset 5 and 10 bars, (105-5)/10 gives 10 px per slot; any remainder is
        // dropped.
        mRectWidth = (width - offset) / mRectCount
        mRectHeight = height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The left edge is i*w+offset and the right edge is (i+1)*w, so with w=10 each bar is 5 px
        // wide, followed by a 5 px gap.
        for (i in 0..mRectCount-1) {
            var nextdouble = Math.random();
            // The random factor lies in [0,1) and is floored at 0.2, so bar heights run from 20%
            // to just under 100% of the view.
            if (nextdouble <= 0.2) {
                nextdouble = 0.2
            }
            val newHeight:Float = (mRectHeight * nextdouble).toFloat()
            val left:Float = (i * mRectWidth+offset).toFloat()
            // Top and bottom sit symmetric about the middle: height 80 and factor 0.25 give
            // newHeight 20, top 30 and bottom 40+10=50.
            val top = (mRectHeight -newHeight)/2
            val right:Float = ((i+1) * mRectWidth).toFloat()
            val bottom = mRectHeight / 2 + newHeight / 2

            canvas.drawRoundRect(
                left, top, right, bottom, 20f, 20f,
                getPaint(i)!!
            )
        }
        // This schedules the next frame, so onDraw keeps re-running with fresh random heights.
        postInvalidateDelayed(mSpeed.toLong())
    }

    /**
     * Sets the shared Paint's colour for index i and returns that same Paint; it is never null
     * because init creates it. Indices 0–18 each have their own colour resource, while a larger
     * index leaves the colour from the previous call in place.
     */
    private fun getPaint(i:Int):Paint?{
        var paint:Paint?=null
        when(i){
            0->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_FFDA7B))
                paint=mRectPaint
            }
            1->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_F8D488))
                paint=mRectPaint
            }
            2->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_F1CC95))
                paint=mRectPaint
            }
            3->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_E9C5A4))
                paint=mRectPaint
            }
            4->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_E1BEB1))
                paint=mRectPaint
            }
            5->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_D9B6C0))
                paint=mRectPaint
            }
            6->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_D2AFCE))
                paint=mRectPaint
            }
            7->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_CAA7DC))
                paint=mRectPaint
            }
            8->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_C2A0EA))
                paint=mRectPaint
            }
            9->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_BB99F7))
                paint=mRectPaint
            }
            10->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_B398FF))
                paint=mRectPaint
            }
            11->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_ABA1FF))
                paint=mRectPaint
            }
            12->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_A3A9FF))
                paint=mRectPaint
            }
            13->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_9BB1FF))
                paint=mRectPaint
            }
            14->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_93B9FF))
                paint=mRectPaint
            }
            15->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_8BC1FF))
                paint=mRectPaint
            }
            16->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_7BD2FF))
                paint=mRectPaint
            }
            17->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_73D9FF))
                paint=mRectPaint
            }
            18->{ mRectPaint!!.setColor(ContextCompat.getColor(context,R.color.color_6CE1FF))
                paint=mRectPaint
            }
            else->{
                paint=mRectPaint
            }

        }
        return paint
    }

}
