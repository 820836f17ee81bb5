package com.dormenia.conference.android.base.http

/**
 * The account being registered by email: address, RSA-encrypted password and account name.
 */
class UserRegisterRsp(
    var email: String? = null,
    var pass: String? = null,
    var account: String? = null
)
