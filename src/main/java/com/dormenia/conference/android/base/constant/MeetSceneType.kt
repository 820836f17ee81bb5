/*
 * Integer codes for a meeting's scene, starting with normal at 0.
 */
package com.dormenia.conference.android.base.constant

object MeetSceneType{
    const val normal = 0
    const val interview =1
    const val cultivate =2
}
