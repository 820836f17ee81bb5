/*
 * Route strings for two activities, held as companion-object constants for path-based navigation.
 */
package com.dormenia.conference.android.base.constant

class RouterPath {
    companion object{
        const val MAIN_ACTIVITY_ROUTER = "/main/mainActivity"
        const val DIGITALPEOPLE_ACTIVITY_ROUTER = "/main/DigitalPeopleFigureActivity"
    }
}
