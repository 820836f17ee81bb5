/*
 * Runs the meeting detail screen end to end against the server the suite books on. Each test books
 * a meeting through Backend or RetrofitClient, then opens its home-list row through detail. It
 * acts by AppDriver clicks and then checks the server's copy of the meeting through query.
 * AppDriver.reset and MeetingSteps.tidy run after every test.
 */
package com.dormenia.conference.android.meeting

import android.view.View
import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.MeetingDetailActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.UnityActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the home list: a meeting's detail, its attachment preview, join, cancel and edit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingDetailJobsTest {
    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    /** Logged in, the home list's row of [title] opens the meeting's detail. */
    private fun detail(title: String): MeetingDetailActivity {
        Account.loggedIn()
        // The row's left info area is the part that opens the detail.
        val detail = AppDriver.click(MeetingSteps.row(title).findViewById<View>(R.id.cl_left_meeting_info), 3000)
        assertTrue("meeting detail expected, got $detail", detail is MeetingDetailActivity)
        return detail as MeetingDetailActivity
    }

    /**
     * Calls the service directly with the stored session, so the check reads what the server holds
     * rather than what the screen shows; it needs a stored login, or the !! throws.
     */
    private fun query(meetingId: String?): MeetingDetailInfo = runBlocking {
        RetrofitClient.service.queryMeetingDetail(AppLocalData.getInstance().loginUserInfo!!.sessionId, meetingId, null, null).data
    }

    @Test
    fun detailShowsTheMeetingAndTheOrganiserCancelsIt() {
        val meeting = Backend.bookMeeting("Detail review")
        val detail = detail("Detail review")
        // The organiser's name as the server has it now (another class of the suite renames this account).
        val organiser = AppLocalData.getInstance().loginUserInfo?.userInfo?.userName
        assertTrue(AppDriver.allTexts().toString(), AppDriver.allTexts().containsAll(listOf("Detail review", organiser)))
        // The title bar's right image opens the menu that holds the cancel and modify entries.
        AppDriver.click(detail.getRightImageView()!!, 1500)
        AppDriver.click(LanguageManager.getInstance().getValueByKey("key_detail_meeting_cancel"), 1500)
        AppDriver.clickId(R.id.tv_cancel, 3000)
        assertTrue(detail.isFinishing)
        // After the cancel, the server reports status 3; the join test expects 1 instead.
        assertEquals(3, query(meeting.meetingId).status)
    }

    @Test
    fun joinFromTheDetailOpensTheMeetingScreen() {
        val meeting = Backend.bookMeeting("Detail join")
        detail("Detail join")
        val top = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_detail_meeting_join"), 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        assertEquals(1, query(meeting.meetingId).status)
    }

    /** A meeting edited on the schedule screen keeps its avatar choice: booked with both images, as that screen books. */
    @Test
    fun organiserEditsTheTitleAndTheDetailShowsIt() {
        val meeting = runBlocking {
            // Times are in epoch seconds: the meeting begins one hour from now and ends two hours
            // from now.
            val now = System.currentTimeMillis() / 1000
            RetrofitClient.service.orderMeeting(AddMeetingInfo(sessionId = Backend.signIn().sessionId, title = "Detail edit",
                beginTime = now + 3600, endTime = now + 7200, meetingImage = 3)).data
        }
        val detail = detail("Detail edit")
        AppDriver.click(detail.getRightImageView()!!, 1500)
        val order = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_detail_meeting_modify"), 2500)
        assertTrue("schedule screen expected, got $order", order is OrderMeetingActivity)
        AppDriver.view<EditText>(R.id.tv_meeting_title_name)!!.setText("Detail edited")
        // Saving must close the schedule screen back onto the same detail instance, which then
        // shows the new title.
        val back = MeetingSteps.submit("key_detail_meeting_save")
        assertEquals(detail, back)
        assertEquals("Detail edited", query(meeting.meetingId).title)
        assertTrue(AppDriver.allTexts().contains("Detail edited"))
    }

    @Test
    fun attachmentOpensItsPreview() {
        val meeting = Backend.bookMeeting("Detail files")
        val file = runBlocking {
            // Wraps each form field as a text/plain part; a null field stays null.
            fun text(s: String?) = s?.toRequestBody("text/plain".toMediaType())
            // The upload URL is built from AppLocalData.getUrl, so it goes to whichever server is
            // configured. A short text is sent as the part named file.
            RetrofitClient.service.uploadFile(AppLocalData.getInstance().getUrl() + "/UsersCtr/meetingmanager/meetingattachment",
                text("meeting"), text("local"), text(Backend.signIn().sessionId), text(meeting.meetingId), null, null,
                text("agenda.txt"), MultipartBody.Part.createFormData("file", "agenda.txt", "1. Plans".toRequestBody()))
        }.data.file!!
        detail("Detail files")
        // The attachment label is formatted with the count 1, matching the single upload, and
        // clicking it lists the file.
        AppDriver.click(String.format(LanguageManager.getInstance().getValueByKey("key_detail_meeting_atta_android"), 1), 500)
        val preview = AppDriver.click("agenda.txt", 2000)
        assertTrue("preview expected, got $preview", preview is BaseWebViewActivity)
        // The preview screen must open the server's onlinePreview URL as it was returned.
        assertEquals(file.onlinePreview, preview.intent.getStringExtra("url"))
    }
}
