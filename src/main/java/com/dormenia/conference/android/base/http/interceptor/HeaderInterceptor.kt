/*
 * Adds fixed platform headers plus device, app version, language and bearer-token headers to every
 * outgoing request. It also appends a v query parameter set to the current time in milliseconds,
 * so each request URL differs. For a few path fragments, it attaches a cookie stored in MMKV under
 * the request host.
 */
package com.dormenia.conference.android.base.http.interceptor

import android.content.Context
import android.os.Build
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.ConferenceMMKV
import com.dormenia.conference.android.base.utils.SystemUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class  HeaderInterceptor: Interceptor {


    private val stringLang: String?
    private get() {
        return AppLocalData.instance.languageLangId.toString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val mOriginRequest = chain.request()
        val builder = mOriginRequest.newBuilder()
        val httpUrl = mOriginRequest.url.toString()
        val url: String
        url = if (httpUrl.contains("?")) {
            httpUrl + "&" + "v=" + System.currentTimeMillis()
        } else {
            "$httpUrl?v=" + System.currentTimeMillis()
        }

        // Content-type uses addHeader, so it sits beside any value already present, while the
        // header calls replace existing values. The device id is sent empty unless privacyTag is
        // set, and User-Agent falls back to okhttp.
        builder.addHeader(
            "Content-type",
            "application/json; charset=utf-8"
        )
            .method(mOriginRequest.method, mOriginRequest.body)

            .header("boPlat", "APP")
            .header("X-Os-Type", "android")
            .header("X-Os-Version", Build.VERSION.RELEASE)
            .header("X-Device-Id",if(AppLocalData.instance.privacyTag)SystemUtil.getDeviceIdAt6().toString()else "")
            .header("X-App-Version",AppUtils.getVersionName(AppLocalData.instance.mContext as Context)?:"")
            .header("User-Agent", AppLocalData.instance.getUserAgent()?:"okhttp")
            .header("lang", stringLang.toString())
            .url(url)
            .method(mOriginRequest.method, mOriginRequest.body)
        builder.header("Authorization", "Bearer " + AppLocalData.instance.token)

        //为特定路径附加按域名保存的cookie
        val requestUrl = mOriginRequest.url.toString()
        val domain = mOriginRequest.url.host
        if (domain.length > 0) {
            if (requestUrl.contains("lg/collect")
                || requestUrl.contains("lg/uncollect")
                || requestUrl.contains("article") || requestUrl.contains(
                    "lg/todo"
                ) || requestUrl.contains("lg/coin")
            ) {
                // Cookies are keyed by host alone, so every matching path on one host gets the
                // same cookie. A null MMKV instance or an empty value adds no header.
                val cookie = ConferenceMMKV.mmkv?.decodeString(domain)
                if (!cookie.isNullOrEmpty()&& cookie.isNotEmpty()) {
                    builder.addHeader("Cookie", cookie)
                }

            }
        }
        val response = chain.proceed(builder.build()) //发起请求

        return response
    }
}
