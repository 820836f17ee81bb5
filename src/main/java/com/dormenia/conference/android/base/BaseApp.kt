/*
 * Contract for each Android sub-module: it receives the Application in onCreate.
 */
package com.dormenia.conference.android.base

import android.app.Application

/**
 * 描述：每个到Android子程序都实现	的一个接口
 */
interface BaseApp {
    fun onCreate(application: Application)
}
