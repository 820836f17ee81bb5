package com.dormenia.conference.android.base.http

/**
 * Slider-captcha answer sent when registering by email: the slider position and the account data.
 */
class SlidePicRsp(
    var sessionId: String? = null,
    var slideConfirmPicVo: SlideConfirmPicVo? = null,
    var userRegisterRsp: UserRegisterRsp? = null
)
