/*
 * Fills an intent with request_login 102 and the text currently in the phone field as
 * email_account_key.
 */
package com.dormenia.conference.android.user

import android.content.Intent

class EmailLoginRequestIntent(val activity: LoginActivity) : ((Intent) -> Unit) {
    override fun invoke(it: Intent) {
        it.putExtra("request_login", 102)
        it.putExtra("email_account_key",
            activity.mBinding.phoneEt.text.toString())
    }
}
