/*
 * Reports download progress by wrapping each response body in ProgressResponseBody, whose source
 * counts bytes as the caller reads them. Progress is a percentage of the declared content length
 * and is handed to the listener through the given executor, so that executor decides the callback
 * thread. Nothing is reported until the body is consumed, and onProgress is the only listener
 * method called here.
 */
package com.dormenia.conference.android.base.http.interceptor

import android.util.Log
import com.dormenia.conference.android.base.utils.MainThreadExecutor
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class DownloadInterceptor constructor(
        private val executor: Executor,
        private val listener: DownloadListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The body is asserted non-null with !!, so a response without a body throws here.
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder().body(
                originalResponse.body!!.let {
                    ProgressResponseBody(it,executor,listener)
                }).build()
    }


    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onFinish(file: File)
        fun onFailed(errMsg: String?)
    }



    class ProgressResponseBody constructor(
            private val responseBody: ResponseBody,
            private val executor: Executor = MainThreadExecutor(),
            private val downloadListener: DownloadListener?) : ResponseBody() {

        /**
         * Created on the first source() call and reused afterwards, so repeated calls share one
         * byte counter instead of starting again from zero.
         */
        private var bufferedSource: BufferedSource? = null


        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }


        override fun contentLength(): Long {
            return responseBody.contentLength()
        }


        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {

            val forwardingSource = object : ForwardingSource(source) {
                // Running total across all reads of this body. A read that returns -1 at end of
                // stream adds 0, so the total stays at the bytes actually received.
                private var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)

                    if (downloadListener != null) {
                        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                        Log.d("DownloadUtil","已经下载的："+totalBytesRead+"共有："+responseBody.contentLength())
                        // Percentage of contentLength read so far, e.g. 512 of 2048 bytes gives
                        // 25.
                        // Not reported when the length is unknown (-1) or zero.
                        val contentLength = responseBody.contentLength()
                        if (contentLength > 0) {
                            // Multiplying before dividing, in Long, keeps small reads from
                            // truncating to 0. For example, 1,500 of 2,000 bytes gives 150,000 /
                            // 2,000 = 75. The value is held in a val, so a task posted now still
                            // reports the figure from this read.
                            val progress =( totalBytesRead * 100 / contentLength).toInt()
                            if (executor != null) {
                                executor.execute {
                                    downloadListener!!.onProgress(progress) }
                            } else {
                                downloadListener.onProgress(progress)
                            }
                        }

                    }

                    return bytesRead
                }
            }

            return forwardingSource
        }
    }


}
