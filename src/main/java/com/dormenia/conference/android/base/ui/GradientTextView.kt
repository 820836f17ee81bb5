/*
 * Draws its text with a horizontal linear gradient from a start color to an end color, both read
 * from the GradientTextView XML attributes.
 */
package com.dormenia.conference.android.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dormenia.conference.android.base.R

class GradientTextView : AppCompatTextView {
     private var startColor = -0x1000000 // 渐变的开始颜色，默认为黑色
     private var endColor = -0x1 // 渐变的结束颜色，默认为白色

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0)
        try {
            startColor = a.getColor(R.styleable.GradientTextView_startColor, -0x1000000)
            endColor = a.getColor(R.styleable.GradientTextView_endColor, -0x1)
        } finally {
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        val width = paint.measureText(text.toString())
        // The gradient spans the measured width of the whole text as one line and is rebuilt on
        // every draw, so text changes are picked up; CLAMP keeps pixels past that width at
        // endColor.
        val shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        paint.shader = shader
        super.onDraw(canvas)
    }
}
