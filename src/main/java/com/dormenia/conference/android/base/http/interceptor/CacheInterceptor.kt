/*
 * Chooses a cache policy by connectivity. When offline, the request is forced to use only the
 * cache. Every response gets its Cache-Control header rewritten, allowing 3 minutes of freshness
 * when online or 28 days of staleness when offline.
 */
package com.dormenia.conference.android.base.http.interceptor

import android.content.Context
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.utils.NetWorkUtil
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor:Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Requires AppLocalData.instance.mContext to be set, or the cast fails. Connectivity is
        // checked again after proceed, so the two checks can disagree if the network changes
        // during the call.
        if (!NetWorkUtil.isNetworkAvailable(AppLocalData.instance.mContext as Context)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        var response: Response = chain.proceed(request)
        if (NetWorkUtil.isNetworkAvailable(AppLocalData.instance.mContext as Context)) {
            val maxAge = 60 * 3
            response = response.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .removeHeader("Retrofit")
                .build()
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            val maxStale = 60 * 60 * 24 * 28
            response = response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .removeHeader("nyn")
                .build()
        }
        return response
    }
}
