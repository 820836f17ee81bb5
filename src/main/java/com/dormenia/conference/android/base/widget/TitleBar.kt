/*
 * A RelativeLayout title bar that inflates a binding with a back icon, a centre title, a divider,
 * a right icon and right text. Its setters change those views through the nullable binding and
 * return the bar itself, so calls can be chained. Only the constructors that take attributes
 * inflate the binding. With the single-argument constructor, rootBind stays null and every setter
 * does nothing. The back icon closes the hosting Activity.
 */
package com.dormenia.conference.android.base.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.databinding.ViewTitlebarBinding
import com.dormenia.conference.android.base.utils.DensityUtil
import com.dormenia.conference.android.base.utils.StatusBarUtils
import com.dormenia.conference.android.base.utils.isShow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TitleBar: RelativeLayout {
    private val valueTextSize: Int = DensityUtil.dip2px(context,8)

    /**
     * Null until loadData inflates the layout, which also attaches it to this view.
     */
    var rootBind: ViewTitlebarBinding? = null
    val imgLeft: ImageView? get() = rootBind?.ivBack

    constructor(context: Context?):super(context)

    constructor(context: Context?, attrs: AttributeSet?):super(context, attrs) {
        loadData()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
          loadData()
    }

    private fun loadData() {
        rootBind = ViewTitlebarBinding.inflate(LayoutInflater.from(context), this, true)
        // The hosting Activity is found behind any context wrappers. The click is tracked after
        // the call to finish.
        rootBind?.ivBack?.setOnClickListener { view ->
            getActivity().finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * ICON_CLOSE clears the image with resource 0. Values that are not handled leave the icon as
     * it is.
     */
    fun switchBackStyle(@IconStyle style: Int): TitleBar {
        when(style) {
            ICON_CLOSE -> {
                rootBind?.ivBack?.setImageResource(0)
            }
            ICON_BACK -> {
                rootBind?.ivBack?.setImageResource(R.drawable.icon_arrow_left)
            }
        }
        return this
    }

    /**
     * The flag is passed unchanged to the isShow extension on the divider view.
     */
    fun hintLine(isHint: Boolean): TitleBar {
        rootBind?.vLine?.isShow(isHint)
        return this
    }

    /**
     * The layout params must be RelativeLayout params, or the cast fails.
     */
    fun showTitleBar(isShow: Boolean):TitleBar {
        visibility = if(isShow) VISIBLE else GONE
        if(isShow){
            val statusHeight = StatusBarUtils.getStatusBarHeight(context)
            // 顶部留出状态栏高度的外边距
            if (y == 0F) {
                val lp = layoutParams as RelativeLayout.LayoutParams
                lp.setMargins(0, statusHeight, 0, 0)
                layoutParams = lp
            }
        }
        return this
    }

    private fun getActivity(): Activity {
        var host = context
        // The loop unwraps base contexts until it reaches an Activity or a context that is not a
        // wrapper. The cast then needs an Activity.
        while (host !is Activity && host is ContextWrapper) host = host.baseContext
        return host as Activity
    }

    fun setRightIcon(resId:Int): TitleBar {
        // The right icon is made visible before its image is set, so callers do not have to show
        // it themselves.
        rootBind?.ivRight?.isShow(true)
        rootBind?.ivRight?.setImageResource(resId)
        return this
    }

    fun setRightIconOnClickListener(click: View.OnClickListener): TitleBar {
        rootBind?.ivRight?.setOnClickListener(click)
    return this }

    fun setRightText(text:String): TitleBar {
        rootBind?.tvRight?.isShow(true)
        rootBind?.tvRight?.text = text
        return this
    }

    fun setRightColor(color:Int): TitleBar {
        rootBind?.tvRight?.setTextColor(color)
        return this
    }

    fun setRightOnClickListener(click:View.OnClickListener): TitleBar {
        rootBind?.tvRight?.setOnClickListener(click)
        return this
    }

    fun setRightSize(size:Float): TitleBar {
        // The size is read as scaled pixels (sp), so it follows the user's font scale.
        rootBind?.tvRight?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

    fun isGoneRight():TitleBar{
        rootBind?.tvRight?.visibility =  View.VISIBLE
        return this
    }

    fun setTitleBar(title: CharSequence?): TitleBar {
        // A null title leaves the current centre text unchanged.
        title?.let { text ->
            rootBind?.tvCenter?.text = text
        }
        return this
    }
}
