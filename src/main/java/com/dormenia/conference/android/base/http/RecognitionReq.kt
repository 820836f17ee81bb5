/*
 * Request body pairing a session id with an image string; it is not Parcelable.
 */
package com.dormenia.conference.android.base.http

data class RecognitionReq(
   var sessionId: String? = null,
   var image: String? = null,
)
