/*
 * Implements BaseApp with an empty onCreate; it keeps a two-slot timestamp array and a 1000 ms
 * duration as fields.
 */
package com.dormenia.conference.android.base

import android.app.Application

/**
 * 描述：BaseApplication
 */
class BaseApplication : BaseApp {

    private val COUNTS = 2//点击次数
    private val DURATION: Long = 1000L//规定有效时间
    private var mHits = LongArray(COUNTS)//记录两次事件的时间

    override fun onCreate(application: Application) {

    }

}
