/*
 * Holds account and contact fields together with a slider offset, movePosX, kept as a nullable
 * String.
 */
package com.dormenia.conference.android.base.http

class CSlideVerifyCodeRsp(
    var account: String? = null,
    var internationCode: String? = null,
    var email: String? = null,
    var sessionId: String? = null,
    var userName: String? = null,
    var movePosX: String? = null
)
