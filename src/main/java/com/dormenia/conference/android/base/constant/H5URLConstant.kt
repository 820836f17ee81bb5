/*
 * Supplies relative paths for the privacy and user agreement pages and builds a query string from
 * the stored login session and the language.
 */
package com.dormenia.conference.android.base.constant

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.utils.LanguageUtil

object H5URLConstant {

    //隐私协议的URL
    val privacyUrl: String = "/user/privacy"

    //用户协议url
    val agreementUrl: String = "/user/protocal"
    /**
     * The JVM names avoid a clash with the getters Kotlin already generates for privacyUrl and
     * agreementUrl.
     */
    @JvmName("privacyUrlOf") fun getPrivacyUrl() = privacyUrl
    @JvmName("agreementUrlOf") fun getAgreementUrl() = agreementUrl

    fun generatePurchaseUrl():String{
        // Without stored login info, both tokens come out as the text null.
        return "?dormeniaAuthToken="+ AppLocalData.getInstance().getLoginUserInfo()?.sessionId+"&refreshToken="+ AppLocalData.getInstance().getLoginUserInfo()?.refreshToken + "&dormeniaLang=" + LanguageUtil.getPurchaseUrlLanguage()
    }

    val AI_H5_URL = "embeddedType=app&device=android&version=conference&"
}
