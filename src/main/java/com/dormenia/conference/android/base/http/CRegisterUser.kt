/*
 * Gathers nullable fields for a registration: account, SMS code, password, device, session, name
 * and access token.
 */
package com.dormenia.conference.android.base.http

class CRegisterUser(
    var account: String? = null,
    var smsCode: String? = null,
    var customAccessToken: String? = null,
    var internationCode: String? = null,
    var password: String? = null,
    var deviceId: String? = null,
    var userName: String? = null,
    var sessionId: String? = null
)
