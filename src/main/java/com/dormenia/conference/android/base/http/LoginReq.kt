package com.dormenia.conference.android.base.http

/**
 * Body of login, verifyLogin, emailLogin and cuserlogin. loginType: 1 password, 3 face, 4 session
 * (from a link), 5 email; userPwd is RSA-encrypted, image a base64 face picture.
 */
class LoginReq(
    var loginType: Int? = null,
    var userId: String? = null,
    var userPwd: String? = null,
    var sessionId: String? = null,
    var image: String? = null,
    var deviceId: String? = null,
    var appVersion: String? = null,
    var deviceToken: String? = null,
    var platform: String? = null,
    var manufacture: String? = null,
    var manufactureNum: String? = null,
    var pushChannel: String? = null
)
