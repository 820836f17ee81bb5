/*
 * Thin subclass of EglTextureView that offers only the (Context, AttributeSet) constructor, which
 * Android uses when inflating a view from layout XML.
 */
package com.symeren.rtcenginekit.api;

import android.content.Context;
import android.util.AttributeSet;

import com.symeren.rtcenginekit.video.EglTextureView;

public class KLRTCTextureView extends EglTextureView
{
    public KLRTCTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
