/*
 * Lazily builds and caches three ApiService instances. The main and origin services take base URLs
 * with a timestamp query and share the main OkHttpClient setup; the upload service uses its own
 * client and only the scalars converter. Each one is created under the object's lock and kept
 * until reset() drops it, and the next call then rebuilds both Retrofit and OkHttpClient from
 * builders that live for the object's lifetime. Both clients share one 50 MB disk cache.
 * Interceptors passed to addInterceptor() are re-added to the main client on every rebuild.
 */
package com.dormenia.conference.android.base.http

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.interceptor.CacheInterceptor
import com.dormenia.conference.android.base.http.interceptor.HeaderInterceptor
import com.dormenia.conference.android.base.http.interceptor.SaveCookieInterceptor
import com.dormenia.conference.android.base.http.interceptor.UrlInterceptor
import timber.log.Timber
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {
    /**
     * Each Retrofit and service pair stays null until first use, and again after reset().
     */
    private var retrofit: Retrofit? = null
    private var retrofitUpload: Retrofit? = null
    private var apiService: ApiService? = null
    private var apiUploadService: ApiService? = null
    private var originRetrofit: Retrofit? = null
    private var originApiService: ApiService? = null

    /**
     * Timeouts and the cache are set again on each build, so only interceptors added straight to
     * these builders are lost at a rebuild.
     */
    private val builder = OkHttpClient().newBuilder()
    private val builderUpload = OkHttpClient().newBuilder()
    // Interceptors handed in through addInterceptor(), put back after each clear below.
    private val addedInterceptors = mutableListOf<Interceptor>()
    // One disk cache for the cache directory, kept across rebuilds.
    private var httpCache: Cache? = null

    /**
     * The cache is created only on the first call. Later calls return it whatever dir they pass,
     * and reset() keeps it.
     */
    fun sharedCache(dir: File): Cache {
        return httpCache ?: Cache(dir, 1024L * 1024 * 50).also { httpCache = it } //50M
    }

    /**
     * Reads the field once without the lock and returns it if set. Otherwise it checks again
     * inside the lock, so a thread that lost the race reuses the service the other thread built.
     */
    fun getService(): ApiService {
        val current = apiService
        if (current == null) {
            synchronized(this) {
                if (apiService == null) {
                    apiService = getRetrofit().create(ApiService::class.java)
                }
                return apiService!!
            }
        }
        return current
    }
    /**
     * Same lazy pattern as getService(), but built on originUrl.
     */
    val originService: ApiService
        get() {
            val current = originApiService
            if (current == null) {
                synchronized(this) {
                    if (originApiService == null) {
                        originApiService = getOriginRetrofit().create(ApiService::class.java)
                    }
                    return originApiService!!
                }
            }
            return current
        }

    fun getServiceUpload(): ApiService {
        val current = apiUploadService
        if (current == null) {
            synchronized(this) {
                if (apiUploadService == null) {
                    apiUploadService = upLoadRetrofit.create(ApiService::class.java)
                }
                return apiUploadService!!
            }
        }
        return current
    }

    // The other forms callers use for the three services.
    @get:JvmName("serviceValue") val service get() = getService()
    @get:JvmName("serviceUploadValue") val serviceUpload get() = getServiceUpload()
    /**
     * The JvmName gives the Java side a name that does not clash with the property getter.
     */
    @JvmName("originServiceOf") fun getOriginService() = originService

    /// 重置参数，重置拦截器等
    @Synchronized
    fun reset() {
        // Only references are dropped. Callers already holding a service keep using its old
        // client.
        retrofit = null
        retrofitUpload = null
        apiService = null
        apiUploadService = null

        originRetrofit = null
        originApiService = null

        // The interceptor lists are emptied here, but addedInterceptors and httpCache stay, so
        // both come back on the next build.
        builder.interceptors().clear()
        builderUpload.interceptors().clear()
    }

    // 在url尾部追加时间戳参数
    private fun resetURL(url: String): String {
        return url + "?v=" + Date().time
    }

    ///得到retrofit原生的url
    val retrofitUrl: String?
        get() = if (retrofit != null) {
            retrofit!!.baseUrl().toString()
        } else {
            null
        }

    private fun getRetrofit(): Retrofit {
        // Logs outside the lock with its own timestamp, which can differ from the one built into
        // the base URL below.
        Log.i("123", "getRetrofit---" + resetURL(AppLocalData.getInstance().url))
        synchronized(this) {
            if (retrofit == null) {
                // Retrofit tries converter factories in the order they were added, so Gson is
                // asked before Scalars.
                retrofit = Retrofit.Builder()
                    .baseUrl(resetURL(AppLocalData.getInstance().url))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
            }
            return retrofit!!
        }
    }
    private fun getOriginRetrofit(): Retrofit {
        // Reading okHttpClient below rebuilds the shared main builder, so the origin client gets
        // the same interceptors and timeouts as the main one.
        Log.i("123", "getRetrofit---" + resetURL(AppLocalData.getInstance().originUrl))
        synchronized(this) {
            if (originRetrofit == null) {
                originRetrofit = Retrofit.Builder()
                    .baseUrl(resetURL(AppLocalData.getInstance().originUrl))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
            }
            return originRetrofit!!
        }
    }
    private val upLoadRetrofit: Retrofit
        private get() {
            Log.i("123", "getRetrofit---" + resetURL(AppLocalData.getInstance().url))
            synchronized(this) {
                if (retrofitUpload == null) {
                    // Unlike the other two, this base URL gets no timestamp and only the scalars
                    // converter is registered.
                    retrofitUpload = Retrofit.Builder()
                        .baseUrl(AppLocalData.getInstance().url)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .client(uploadOkHttpClient)
                        .build()
                }
                return retrofitUpload!!
            }
        }

    /**
     * Interceptors added directly to this builder are cleared at the next client build;
     * addInterceptor() keeps them.
     */
    fun getBuilder(): OkHttpClient.Builder {
        return builder
    }

    fun getBuilderUpload(): OkHttpClient.Builder {
        return builderUpload
    }

    /**
     * Runs each time getRetrofit() or getOriginRetrofit() builds a Retrofit, producing a new
     * client from the reused builder.
     */
    private val okHttpClient: OkHttpClient
        private get() {
            // The builder is reused on every rebuild. Clearing first keeps interceptors from
            // stacking up; those added through addInterceptor() are put back after the others.
            builder.interceptors().clear()

            // 打印log日志
            val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    // Each log line is tried as JSON and pretty-printed. Lines that fail to parse
                    // are logged unchanged under the error label.
                    try {
                        val text = JsonParser.parseString(message)
                        val json = GsonBuilder().setPrettyPrinting().create().toJson(text)
                        Timber.d("接口请求完成log: $json")
                    } catch (e: Exception) {
                        Timber.d("接口请求error: $message")
                    }
                }
            })
            // BODY logs request and response lines, headers and full bodies.
            logging.level = HttpLoggingInterceptor.Level.BODY
            // 网络缓存
            val cacheFile = File(AppLocalData.getInstance().mContext.cacheDir, "cache")
            val cache = sharedCache(cacheFile)

            // 添加拦截器
            builder.addInterceptor(HeaderInterceptor()) // 自定义请求头拦截器
            builder.addInterceptor(logging) // 日志拦截器
            builder.addInterceptor(UrlInterceptor()) // 完善url代理
            builder.addInterceptor(SaveCookieInterceptor()) // 保存回cookie
            builder.addInterceptor(CacheInterceptor()) // 缓存拦截器
            // Caller-supplied interceptors go last, so they run after all the built-in ones.
            builder.interceptors().addAll(addedInterceptors)
            builder.cache(cache)

            // 设置超时
            builder.connectTimeout(30, TimeUnit.SECONDS) // 连接超时
            builder.readTimeout(30, TimeUnit.SECONDS) // 读取超时
            builder.writeTimeout(30, TimeUnit.SECONDS) // 写入超时
            // 失败重连
            builder.retryOnConnectionFailure(true)
            // The built client keeps its own copy of the interceptor list, so later changes to the
            // builder do not reach it.
            return builder.build()
        }
    private val uploadOkHttpClient: OkHttpClient
        private get() {
            // Unlike the main client, this one never gets addedInterceptors, so interceptors from
            // addInterceptor() do not reach uploads.
            builderUpload.interceptors().clear()

            // 打印log日志
            val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    try {
                        val text = JsonParser.parseString(message)
                        val json = GsonBuilder().setPrettyPrinting().create().toJson(text)
                        Timber.d("接口请求完成log: $json")
                    } catch (e: Exception) {
                        Timber.d("接口请求error: $message")
                    }
                }
            })
            logging.level = HttpLoggingInterceptor.Level.BODY
            // 网络缓存
            val cacheFile = File(AppLocalData.getInstance().mContext.cacheDir, "cache")
            // This is the same cache the main client uses.
            val cache = sharedCache(cacheFile)

            // 添加拦截器
            builderUpload.addInterceptor(HeaderInterceptor()) // 自定义请求头拦截器
            builderUpload.addInterceptor(logging) // 日志拦截器
            builderUpload.addInterceptor(UrlInterceptor()) // 完善url代理
            builderUpload.addInterceptor(SaveCookieInterceptor()) // 保存回cookie
            builderUpload.addInterceptor(CacheInterceptor()) // 缓存拦截器
            builderUpload.cache(cache)

            // 设置超时
            builderUpload.connectTimeout(30, TimeUnit.SECONDS) // 连接超时
            builderUpload.readTimeout(30, TimeUnit.SECONDS) // 读取超时
            builderUpload.writeTimeout(30, TimeUnit.SECONDS) // 写入超时
            // 失败重连
            builderUpload.retryOnConnectionFailure(true)
            return builderUpload.build()
        }

    /**
     * Takes effect only when the main client is next built, for example after reset(). Adding the
     * same interceptor twice keeps both copies in the list.
     */
    fun addInterceptor(intercepter: Interceptor) {
        addedInterceptors.add(intercepter)
        // This direct add is wiped by the clear at the next build, and addedInterceptors puts it
        // back, so it is never doubled.
        builder.addInterceptor(intercepter)
    }
}
