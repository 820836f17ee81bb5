/*
 * Holds an icon number, a URL and two mutable flags that default to false.
 */
package com.dormenia.conference.android.video.bean

class MeetingShareFileContentItemData(val icon: Int, val url: String, var isLandScreen: Boolean = false, var isScreenChanged: Boolean = false)
