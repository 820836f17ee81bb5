/*
 * Turns any Throwable from a request into a ResultException that carries one of the HttpApiCode
 * values and a message for the user. The checks run from top to bottom, and the first matching
 * type wins. An existing ResultException is returned as it is, so handling one twice changes
 * nothing. Most branches share the localized network message from netTip, while parse,
 * number-format and certificate failures carry fixed literals.
 */
package com.dormenia.conference.android.base.http.exception

import android.net.ParseException
import com.google.gson.JsonParseException
import com.dormenia.conference.android.base.http.exception.HttpApiCode.BAD_GATEWAY
import com.dormenia.conference.android.base.http.exception.HttpApiCode.FORBIDDEN
import com.dormenia.conference.android.base.http.exception.HttpApiCode.INTERNAL_SERVER_ERROR
import com.dormenia.conference.android.base.http.exception.HttpApiCode.NET_ERROR
import com.dormenia.conference.android.base.http.exception.HttpApiCode.NOT_FOUND
import com.dormenia.conference.android.base.http.exception.HttpApiCode.PARSE_ERROR
import com.dormenia.conference.android.base.http.exception.HttpApiCode.REQUEST_TIMEOUT
import com.dormenia.conference.android.base.http.exception.HttpApiCode.SERVICE_UNAVAILABLE
import com.dormenia.conference.android.base.http.exception.HttpApiCode.SEVER_ERROR
import com.dormenia.conference.android.base.http.exception.HttpApiCode.UNAUTHORIZED
import com.dormenia.conference.android.base.http.exception.HttpApiCode.UNKNOWN
import com.dormenia.conference.android.base.manager.LanguageManager
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

object DealException {

    /**
     * Never returns null and never rethrows. Any type that no branch matches falls through to
     * UNKNOWN (-4) with netTip.
     */
    fun handlerException(t: Throwable): ResultException {
        val code: Int
        val msg: String
        if (t is ResultException) {
            return t
        } else if (t is HttpException) {
            code = t.code()
            // The HTTP status picks only the code, since all three branches give the same netTip
            // message. For example, 502 yields SEVER_ERROR (-2), while 401, 403, 404 and also 408
            // or 429 yield NET_ERROR (-1).
            when (code) {
                NOT_FOUND, UNAUTHORIZED, FORBIDDEN -> {
                    msg = netTip
                    return ResultException(NET_ERROR, msg)
                }
                INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE -> {
                    msg = netTip
                    return ResultException(SEVER_ERROR, msg)
                }
                else -> {
                    msg = netTip
                    return ResultException(NET_ERROR, msg)
                }
            }
        } else if (t is JsonParseException
            || t is JSONException
            || t is ParseException
        ) {
            code = PARSE_ERROR
            msg = "解析错误"
            return ResultException(code, msg)
        } else if (t is SocketException) {
            // A SocketException is reported with REQUEST_TIMEOUT (408), whereas the
            // SocketTimeoutException branch below gives NET_ERROR (-1).
            code = REQUEST_TIMEOUT
            msg = netTip
            return ResultException(code, msg)
        } else if (t is SocketTimeoutException) {
            code = NET_ERROR
            msg = netTip
            return ResultException(code, msg)
        } else if (t is SSLHandshakeException) {
            code = NET_ERROR
            msg = "证书验证失败"
            return ResultException(code, msg)
        } else if (t is UnknownHostException) {
            code = NET_ERROR
            msg = netTip
            return ResultException(code, msg)
        } else if (t is UnknownServiceException) {
            code = NET_ERROR
            msg = netTip
            return ResultException(code, msg)
        } else if (t is NumberFormatException) {
            code = PARSE_ERROR
            msg = "数字格式化异常"
            return ResultException(code, msg)
        }
        code = UNKNOWN
        msg = netTip
        return ResultException(code, msg)
    }

    /**
     * This is a getter rather than a stored value, so each call reads the current language from
     * LanguageManager.
     */
    private val netTip: String
        get() = LanguageManager.instance.getValueByKey("key_common_net_error")
}
