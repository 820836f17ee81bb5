package com.dormenia.conference.android.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dormenia.conference.android.base.R

/**
 * A FrameLayout on a rounded card with a soft shadow around it (hl_* attributes). The padding
 * leaves room for the shadow, so the children sit on the card.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val card = RectF()
    private val cornerRadius: Float
    private val shadowLimit: Float

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0)
        val hidden = a.getBoolean(R.styleable.ShadowLayout_hl_shadowHidden, false)
        shadowLimit = if (hidden) 0f else a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 5 * density)
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f)
        val dx = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetX, 0f)
        val dy = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetY, 0f)
        val shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, Color.parseColor("#2A000000"))
        cardPaint.color = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE)
        a.recycle()
        if (shadowLimit > 0) cardPaint.setShadowLayer(shadowLimit, dx, dy, shadowColor)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        val pad = shadowLimit.toInt()
        setPadding(paddingLeft + pad, paddingTop + pad, paddingRight + pad, paddingBottom + pad)
    }

    override fun onDraw(canvas: Canvas) {
        card.set(shadowLimit, shadowLimit, width - shadowLimit, height - shadowLimit)
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, cardPaint)
        super.onDraw(canvas)
    }
}
