/*
 * Robolectric test that a file attached to a meeting can be shared from the More menu and reaches
 * another member. It books and joins a meeting and brings in a member whose events it records. It
 * then uploads the file over plain HTTP as the signed-in user, picks the file from the share list
 * and starts sharing.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.base.AppLocalData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sharing one of the meeting's files with everybody in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingShareTest : WithOtherMembers() {
    /** Attaches a text file to the meeting on the stand-in server, as the signed-in user. */
    private fun attach(meetingId: String, name: String, text: String) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("sessionId", AppLocalData.getInstance().loginUserInfo!!.sessionId!!)
            .addFormDataPart("meetingId", meetingId)
            .addFormDataPart("file", name, text.toRequestBody("text/plain".toMediaType()))
            .build()
        // Runs synchronously and closes the response; any status outside 200 to 299 fails with the
        // code.
        OkHttpClient().newCall(Request.Builder().url(AppLocalData.getInstance().getUrl() + "/UsersCtr/meetingmanager/meetingattachment")
            .post(body).build()).execute().use { check(it.isSuccessful) { "upload: ${it.code}" } }
    }

    @Test
    fun shareAFileWithEverybody() {
        val meeting = Backend.bookMeeting("Share a file")
        InMeeting.joinBooked(meeting)
        val other = OtherMember("13800000001", meeting.meetingId!!).enter().also { others += it }
        attach(meeting.meetingId!!, "agenda.txt", "1. Budget\n2. Hiring\n")
        InMeeting.later(1)
        AppDriver.clickId(R.id.cl_more, 2500)
        InMeeting.later(1)
        AppDriver.click(InMeeting.key("key_meeting_share_file"), 2500)
        InMeeting.later(1)
        AppDriver.click("agenda.txt")
        AppDriver.click(InMeeting.key("key_start_share"), 3000)
        // The member must have seen a signal 10000 event naming the file with eventType 0; the
        // failure message lists every event it saw.
        assertTrue(other.events.toString(), other.events.any { it.startsWith("signal 10000") && it.contains("agenda.txt") && it.contains("\"eventType\":0") })
    }
}
