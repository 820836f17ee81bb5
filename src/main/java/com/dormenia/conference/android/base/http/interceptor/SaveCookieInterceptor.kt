package com.dormenia.conference.android.base.http.interceptor

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies a host sets (Set-Cookie, name=value per cookie) and sends them back to that
 * host with later requests. The store outlives the clients RetrofitClient rebuilds.
 */
class SaveCookieInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val saved = cookies[host]
        val sent = if (!saved.isNullOrEmpty() && request.header("Cookie") == null) {
            request.newBuilder().header("Cookie", saved.values.joinToString("; ")).build()
        } else {
            request
        }
        val response = chain.proceed(sent)
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            val hostCookies = cookies.getOrPut(host) { ConcurrentHashMap() }
            for (cookie in setCookies) {
                val pair = cookie.substringBefore(';').trim()
                val name = pair.substringBefore('=').trim()
                if (name.isNotEmpty()) hostCookies[name] = pair
            }
        }
        return response
    }

    companion object {
        private val cookies = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    }
}
