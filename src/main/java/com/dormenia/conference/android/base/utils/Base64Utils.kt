package com.dormenia.conference.android.base.utils

import android.util.Base64

/**
 * Base64 for devices below API 26 (RSAUtils uses java.util.Base64 above): standard alphabet, no
 * line breaks.
 */
object Base64Utils {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
