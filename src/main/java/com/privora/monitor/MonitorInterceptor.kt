/*
 * Copies each request's URL, headers and replayable body into an HttpInformation, then proceeds
 * down the chain. It adds either the response details or the IOException text and inserts one row
 * per call on the calling thread. The response is returned unchanged, and any failure is rethrown
 * after it is recorded.
 */
package com.privora.monitor

import android.content.Context
import com.privora.monitor.db.HttpInformation
import com.privora.monitor.db.MonitorHttpInformationDatabase
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * Limit on recorded response bytes: a 1,000,000-byte body is stored as its first 250,000 bytes,
 * and its recorded length is 250000. Request bodies are not limited.
 */
private const val MAX_RECORDED_BODY_BYTES = 250_000L

/**
 * Records each exchange that passes through it (request, response or error) in the monitor's
 * database.
 */
class MonitorInterceptor(context: Context) : Interceptor {

    init {
        // The database must be initialised before intercept writes through INSTANCE.
        MonitorHttpInformationDatabase.init(context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val information = HttpInformation().apply {
            url = request.url.toString()
            host = request.url.host
            path = request.url.encodedPath
            scheme = request.url.scheme
            method = request.method
            requestHeaders = request.headers.toString()
            // requestDate is taken before proceed and responseDate after it, so their difference
            // covers later interceptors and the network.
            requestDate = System.currentTimeMillis()
            request.body?.let { body ->
                requestContentType = body.contentType()?.toString() ?: ""
                requestContentLength = body.contentLength()
                // One-shot and duplex bodies can be written only once, so copying one would use it
                // up before it reaches the network; requestBody then stays empty.
                if (!body.isOneShot() && !body.isDuplex()) {
                    requestBody = Buffer().also { body.writeTo(it) }.readUtf8()
                }
            }
        }
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            information.responseDate = System.currentTimeMillis()
            information.error = e.toString()
            record(information)
            throw e
        }
        information.apply {
            responseDate = System.currentTimeMillis()
            protocol = response.protocol.toString()
            responseCode = response.code
            responseMessage = response.message
            responseHeaders = response.headers.toString()
            // Plain HTTP has no handshake, so both TLS fields are stored as empty strings.
            responseTlsVersion = response.handshake?.tlsVersion?.javaName ?: ""
            responseCipherSuite = response.handshake?.cipherSuite?.javaName ?: ""
            response.body?.let { body ->
                responseContentType = body.contentType()?.toString() ?: ""
                // peekBody reads a copy of up to the limit, so the caller can still read the full
                // body.
                val peeked = response.peekBody(MAX_RECORDED_BODY_BYTES)
                responseBody = peeked.string()
                responseContentLength = peeked.contentLength()
            }
        }
        record(information)
        return response
    }

    private fun record(information: HttpInformation) {
        MonitorHttpInformationDatabase.INSTANCE.httpInformationDao.insert(information)
    }
}
