/*
 * Plain holder of a session id and a list of recording URLs.
 */
package com.dormenia.conference.android.base.http

class VoiceRegisterReq(var recordUrl: List<String>? = null, var sessionId: String? = null)
