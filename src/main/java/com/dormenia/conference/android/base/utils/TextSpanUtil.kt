/*
 * Builds styled text for TextViews by putting foreground color, absolute size and clickable spans
 * on ranges of a string. setColor and setTextSize create a new builder, while setSourceColor
 * styles a builder the caller already has. setPartialTextLink returns a SpannableString whose two
 * link ranges report 1 or 2 to a callback. setText appends localized text plus an upgrade link to
 * a TextView and turns on LinkMovementMethod, which clickable spans need in order to receive taps.
 */
package com.dormenia.conference.android.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.widget.ClickableSpanUpgrade

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.lang.ref.WeakReference

/**
 * TextView字体部分颜色样式、字体大小样式
 */
object TextSpanUtil {


    /**
     * 设置字体颜色
     * @param source
     * @param target
     * @param targetColor
     */
    @SuppressLint("ResourceType")
    fun setColor(
        source : String,
        target : String,
        targetColor : Int
    ): SpannableStringBuilder {
        // Target is appended after source and only it is colored, so "Total: " and "5" color the
        // range 7 to 8. The inclusive end lets text inserted at the end of that range take the
        // same color.
        val builder = SpannableStringBuilder(source+target)
        builder.setSpan(ForegroundColorSpan(targetColor), source.length, source.length + target.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return builder
    }


    /**
     * 设置文字中超链局部文字颜色，并去掉下划线
     */
    @SuppressLint("ResourceType")
    fun setPartialTextLink(
        context : Context,
        text : String,
        linkText1 : String,
        linkText2 : String,
        linkColor : Int,
        onClick : ((Int) -> Unit)
    )
            : SpannableString {
        val link = SpannableString(text)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget : View) {
                // The callback gets 1 for the first link and 2 for the second; the click is then
                // reported to the auto-track helper.
                onClick.invoke(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds : TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline and resolves linkColor through ResourceUtil
                // with the captured context, unlike setColor, which uses its color value directly.
                ds.isUnderlineText = false
                ds.color = ResourceUtil.getColor(
                    context,
                    linkColor
                )
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget : View) {
                onClick.invoke(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds : TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtil.getColor(
                    context,
                    linkColor
                )
            }
        }
        // Only the first match of each link text is styled, and text that is not found adds no
        // span. For an empty link text indexOf returns 0, so the span covers no characters.
        val startIndex1 = text.indexOf(linkText1, 0)
        if (startIndex1 >= 0) {
            link.setSpan(
                clickableSpan1,
                startIndex1,
                startIndex1 + linkText1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val startIndex2 = text.indexOf(linkText2, 0)
        if (startIndex2 >= 0) {
            link.setSpan(
                clickableSpan2,
                startIndex2,
                startIndex2 + linkText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return link
    }


    /**
     * 设置字体颜色
     * @param targetSpan
     * @param targetColor
     * @param start
     * @param end
     */
    @SuppressLint("ResourceType")
    fun setSourceColor(
        targetSpan : SpannableStringBuilder,
        @ColorInt targetColor : Int,
        start : Int,
        end : Int
    ): SpannableStringBuilder {
        // Mutates and returns the same builder, so calls can be chained. start and end must lie
        // within its length, with start not after end, or setSpan throws.
        targetSpan.setSpan(
            ForegroundColorSpan(targetColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return targetSpan
    }


    /**
     * 设置字体大小
     * @param target
     * @param start
     * @param end
     * @param targetSize
     */
    fun setTextSize(
        target : String,
        start : Int,
        end : Int,
        @Dimension targetSize : Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(target)
        // The single-argument AbsoluteSizeSpan treats targetSize as pixels, not scaled units.
        builder.setSpan(
            AbsoluteSizeSpan(targetSize),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }


    fun setText(context : Context, textView : TextView) {
        // The localized template is filled with "60" and "100" in the order of its format
        // arguments.
        val text = String.format(
            LanguageManager.getInstance().getValueByKey("key_order_free_rights"),
            "60",
            "100"
        )
        val textSpan = SpannableString(text)
        // The leading space separates the link from the preceding text, and only a WeakReference
        // to the context is handed to the span.
        val upgradeText =
            SpannableString(" ${LanguageManager.getInstance().getValueByKey("key_order_meeting_upgrade_now")}")
        upgradeText.setSpan(
            ClickableSpanUpgrade(
                WeakReference<Context>(context)
            ), 0, upgradeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // append adds to whatever the TextView already shows, so calling setText twice shows the
        // text twice.
        textView.append(textSpan);
        textView.append(upgradeText);
        textView.movementMethod = LinkMovementMethod.getInstance();
    }


}
