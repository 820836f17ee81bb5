package com.dormenia.conference.android.base.aifloatview

import com.dormenia.conference.android.base.floatview.FxControl

/**
 * The floating AI button (AiFloatControl sets it up): a second floating view beside FloatingX's.
 */
object AiFloatingX {
    private val control = FxControl("AiFloatingX")

    fun init(settings: FxControl.() -> Unit) {
        control.settings()
    }

    fun control(): FxControl = control
}
