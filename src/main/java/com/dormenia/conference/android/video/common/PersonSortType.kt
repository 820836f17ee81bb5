/*
 * Holds five compile-time integer codes, 0 through 4, in a companion object.
 */
package com.dormenia.conference.android.video.common

class PersonSortType {
    companion object{
        const val COMMON_PERSON = 0
        const val AUDIO_MAX = 1
        const val ME = 2
        const val PRESENTER = 3
        const val OPEN_VIDEO = 4
    }
}
