package com.dormenia.conference.android.base.floatview

/**
 * The app's floating view (FloatControl sets it up).
 */
object FloatingX {
    private val control = FxControl("FloatingX")

    fun init(settings: FxControl.() -> Unit) {
        control.settings()
    }

    fun control(): FxControl = control
}
