/*
 * Shows a slider check. A background image and a puzzle piece are decoded from the base64 fields
 * of SliderData and scaled so that the background fills the popup width. The seek bar moves the
 * piece across horizontally. On release, if the piece is within five source pixels of posX, its
 * position in source pixels goes to SlideListener; otherwise the piece and the bar snap back to
 * the start. The refresh icon calls the caller's click listener, and refreshData loads new data by
 * running the whole view setup again.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.SliderData
import com.dormenia.conference.android.base.interface_.SlideListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.FileUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.abs

class SliderPopup(
    context: Context,
    sliderData: SliderData?,
    onClickListener: View.OnClickListener,
    onSlideListener: SlideListener,
    private val mSlideTitle: String = LanguageManager.getInstance()
        .getValueByKey("key_home_achive_verify")
) : CenterPopupView(context) {
    private var mOnClickListener: View.OnClickListener
    var mSliderData: SliderData? = null
    var mOnSlideListener: SlideListener

    init {
        mOnClickListener = onClickListener
        mOnSlideListener = onSlideListener
        mSliderData = sliderData
    }

    override fun getImplLayoutId(): Int {
        return R.layout.slider_dialog
    }

    private fun onCreateView() {
        val imgClose = this.findViewById<ImageView>(R.id.iv_close)
        val imgBack = this.findViewById<ImageView>(R.id.iv_bg_big)
        val tvTitle = this.findViewById<TextView>(R.id.tv_slide_title)
        val imgSlider = this.findViewById<ImageView>(R.id.iv_bg_small)
        val seekBar = this.findViewById<AppCompatSeekBar>(R.id.aap_bar)
        val imgRefresh = this.findViewById<ImageView>(R.id.iv_refresh)
        val params = imgBack.layoutParams
        // The scale maps source image pixels to screen pixels. Example: a 1000 px app gives
        // maxWidth 800; with bigWidth 320 the scale is 2.5, so a bigHeight of 160 becomes a height
        // of 400. Null data divides by 1.
        val scale = (maxWidth - DensityUtil.dip2px(context, 0)).toFloat()/(mSliderData?.bigWidth ?: 1)
        if (params is FrameLayout.LayoutParams) {
            params.height = (scale * (mSliderData?.bigHeight ?: 1)).toInt()
            imgBack.layoutParams = params
        }
        tvTitle.text = mSlideTitle
        val paramsSlide = imgSlider.layoutParams
        // The piece's size and top offset use the same scale, so the piece stays aligned with the
        // scaled background.
        paramsSlide.width = (scale * (mSliderData?.smallWidth ?: 1)).toInt()
        paramsSlide.height = (scale * (mSliderData?.smallHeight ?: 1)).toInt()
        if (paramsSlide is FrameLayout.LayoutParams) {
            paramsSlide.topMargin = (scale * (mSliderData?.posY ?: 1)).toInt()
            // Setting the left margin to 0 makes every build, including a refresh, start the piece
            // at the left edge.
            paramsSlide.leftMargin = 0
        }
        imgSlider.layoutParams = paramsSlide
        mSliderData?.bigImageBase64?.let {
            // If decoding gives no bitmap, the image already shown stays in place.
            val bigImage = FileUtil.base64ToBitmap(it)
            if (bigImage != null) {
                imgBack.setImageBitmap(bigImage)
            }
        }
        mSliderData?.smallImageBase64?.let {
            val smallImage = FileUtil.base64ToBitmap(it)
            if (smallImage != null && imgSlider != null) {
                imgSlider.setImageBitmap(smallImage)
            }
        }
        imgClose.setOnClickListener(View.OnClickListener {
            this@SliderPopup.dismiss()
        })
        imgRefresh.setOnClickListener(View.OnClickListener {
            mOnClickListener.onClick(it)
        })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (paramsSlide is FrameLayout.LayoutParams) {
                    // The progress is treated as a share of 100 of the travel width. Example:
                    // progress 50, maxWidth 800 and a piece 100 px wide give a left margin of 350.
                    paramsSlide.leftMargin = (progress / 100.0f * (maxWidth - paramsSlide.width)).toInt()
                    imgSlider.layoutParams = paramsSlide
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (paramsSlide is FrameLayout.LayoutParams) {
                    // The allowed error is 5 source pixels after scaling. Example: with scale 2.5
                    // and posX 120 the target is 300 and the tolerance is 12.5, so a margin of 310
                    // is accepted and slide reports 124, truncated.
                    if (abs(paramsSlide.leftMargin - scale*(mSliderData?.posX ?: 1)) <= (scale*5)) {
                        mOnSlideListener.slide((paramsSlide.leftMargin/scale).toInt())
                    } else {
                        // On a miss, the piece and the seek bar both go back to the start so the
                        // user can try again.
                        paramsSlide.leftMargin = 0
                        imgSlider.layoutParams = paramsSlide
                        seekBar?.progress = 0
                    }
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        onCreateView()
    }

    /**
     * Running onCreateView again recomputes the layout and replaces the listeners. The views must
     * already exist, so this only works after onCreate.
     */
    public fun refreshData(sliderData: SliderData?) {
        mSliderData = sliderData
        onCreateView()
    }

    /**
     * The minimum and maximum widths are both 80% of the app width, so the popup has that width,
     * and the scale above is based on it.
     */
    override fun getMinimumWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .8f).toInt()
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .8f).toInt()
    }
}
