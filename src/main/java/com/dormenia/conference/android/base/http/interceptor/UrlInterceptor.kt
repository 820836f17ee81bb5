/*
 * Forwards each request as a rebuilt copy with the same URL, method, headers and body, so the
 * request reaches the next step unchanged.
 */
package com.dormenia.conference.android.base.http.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()

        var builder: Request.Builder =originRequest.newBuilder()
        val oldUrl = originRequest.url.toUri().toString()

        return chain.proceed(builder.build())
    }
}
