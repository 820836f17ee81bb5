/*
 * Plain mutable holder of password-change fields, all nullable and defaulting to null, so any
 * subset can be set.
 */
package com.dormenia.conference.android.base.http

class  ModifyPwdReq (var oldPasswd: String? = null, var newPasswd: String? = null,
                           var loginAccountType: String? = null,
                           var password :String? = null,
                           var oldPassword :String? =null,
                           var sessionId:String? = null)
