/*
 * Carries a meeting's settings as one mutable data class; because every property has a default, it
 * can be built empty and filled in field by field.
 */
package com.dormenia.conference.android.base.http

/**
 * All fields default to null except cycleFrequecy, secrecy, meetingScene and videoRecordWay, which
 * start at 0.
 */
data class AddMeetingInfo(
    var beginTime: Long?=null,
    var endTime: Long?=null,
    var inviteOutside: Boolean? =null,
    var location: String? =null,
    var meetingImage: Int? =null,
    var minutesWay: Int? =null,
    var ownerId: String? =null,
    var quickStart: Boolean? =null,
    var sessionId: String? =null,
    var title: String? = null,
    var meetingPwd: String? =null,
    var presenterId: String? =null,
    var emailNotice:Boolean? =null,
    var attendees: List<Attendees>? = null,
    var attachments:  List<Attachment>? = null,
    var addAttachments:  List<Attachment>? = null,
    var delAttachments:  List<Attachment>? = null,
    var cycleFrequecy:Int?=0,
    var cycleOrdinalNum:ArrayList<Int>? = null,
    var cycleStopTime:Long? = null,
    var cycleType:Int? = null,
    var cycleUnit:Int? = null,
    var secrecy: Int=0,
    var meetingScene: Int=0,
    var videoRecordWay:Int=0
)
