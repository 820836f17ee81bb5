package com.dormenia.conference.android.base.http

/**
 * Body of crefreshtoken: accountType is "tel" or "email", clientId "meeting".
 */
class CRefreshtoken(
    var refreshToken: String? = null,
    var accountType: String? = null,
    var clientId: String? = null,
    var sessionId: String? = null
)
