/*
 * Puts the logged-in user's number into an intent under key_user, which is null when the response
 * has no user info.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import com.dormenia.conference.android.base.http.LoginInfoResponse

class LoginExtraSetterOne(private val response: LoginInfoResponse) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("key_user", response.userInfo?.userNo)
    }
}
