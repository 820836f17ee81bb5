package com.dormenia.conference.android.base.vertify

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dormenia.conference.android.base.R

/**
 * The picture of the slider captcha (container layout, above its TextSeekbar); the Captcha
 * styleable's src gives the picture.
 */
class PictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Captcha, defStyleAttr, 0)
        val src = a.getResourceId(R.styleable.Captcha_src, 0)
        a.recycle()
        if (src != 0) setImageResource(src)
        scaleType = ScaleType.FIT_XY
    }
}
