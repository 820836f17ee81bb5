/*
 * Copies a refreshed token onto the stored login user: the refresh token goes to refreshToken, the
 * access token to sessionId and the expiry to validTime, and then it logs. If no login user is
 * stored, the safe calls skip all three assignments.
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.FreshToken
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.utils.LogUtils

class FreshTokenHandler(private val response: LoginInfoResponse) : (FreshToken) -> Unit {

    override fun invoke(token: FreshToken) {

        AppLocalData.getInstance().loginUserInfo?.refreshToken = token.accessToken?.refresh_token
        AppLocalData.getInstance().loginUserInfo?.sessionId = token.accessToken?.access_token
        AppLocalData.getInstance().loginUserInfo?.validTime = token.accessToken?.expires_in
        LogUtils.log("更新freshToken token 时间：" + response.validTime)
    }

}
