package com.dormenia.conference.android.base.http

/**
 * Body of resetPasswd: the phone account, its new RSA-encrypted password and the SMS code.
 */
class ResetUser(
    var userId: String? = null,
    var password: String? = null,
    var verifyCode: String? = null,
    var sessionId: String? = null
)
