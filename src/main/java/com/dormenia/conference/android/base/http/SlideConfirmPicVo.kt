package com.dormenia.conference.android.base.http

/**
 * Where the user dropped the slider piece (xPos, in the picture's pixels).
 */
class SlideConfirmPicVo(
    var sessionId: String? = null,
    var xPos: Int? = null
)
