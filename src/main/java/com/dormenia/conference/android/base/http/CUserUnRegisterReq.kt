/*
 * Holds nullable account, device, session, SMS code, international code and password fields
 * together.
 */
package com.dormenia.conference.android.base.http

class CUserUnRegisterReq(
    var account: String? = null,
    var deviceId: String? = null,
    var sessionId: String? = null,
    var smsCode: String? = null,
    var internationCode: String? = null,
    var password: String? = null
)
