/*
 * Holds the optional fields of a request to set a default digital human; it has no parcel code.
 */
package com.dormenia.conference.android.base.http

/**
 * Every property has a default, so the request can be built with no arguments.
 */
class IdiotSetDefaultReq(var inMeeting: Boolean? = null,
                         var digitalModelNum: String? = null,
                         var digitalType: Int? = 0, // 0 为默认
                         var pictureUrl: String? = null,
                         var publicDigital: String? = null,
                        var sessionId: String? = null)
