package com.dormenia.conference.android.meeting

import android.widget.EditText
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import org.robolectric.Robolectric
import java.io.File
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.MeetingDetailActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.base.R as BaseR
import kotlinx.coroutines.runBlocking
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.UnityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the home screen: instant meeting, schedule, join by number, meeting detail. */
/** A tall screen: the home tiles stay on screen above the meetings that other test classes booked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingJobsTest {
    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The home screen with a user logged in (the login stays stored between tests). */
    private fun loggedInHome() {
        Account.home()
        if (AppLocalData.getInstance().loginUserInfo == null) {
            AppDriver.reset()
            Account.loggedIn()
        }
    }

    @Test
    fun joinByNumberOpensTheMeetingScreen() {
        val meeting = Backend.bookMeeting("Join by number")
        loggedInHome()
        val join = AppDriver.click(key("key_digest_meeting_join"), 2500)
        assertTrue("join screen expected, got $join", join is JoinMeetingActivity)
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText(meeting.virtualId)
        val top = AppDriver.click(key("key_digest_meeting_join"), 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        assertTrue(top.intent.hasExtra("meeting_info") && top.intent.hasExtra("user_info"))
    }

    /** Eleven digits pasted at once are longer, spaced, than the number field holds: the join screen stays up. */
    @Test
    fun aTooLongPastedNumberKeepsTheJoinScreen() {
        loggedInHome()
        assertTrue(AppDriver.click(key("key_digest_meeting_join"), 2500) is JoinMeetingActivity)
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText("12345678901")
        assertTrue(AppDriver.settle(500) is JoinMeetingActivity)
    }

    /** The device's media store as the file picker queries it: one document, [document]. */
    class OneDocument : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(projection!!.map { column ->
                    when (column) {
                        MediaStore.Files.FileColumns.DATA -> document.path
                        MediaStore.Files.FileColumns.SIZE -> document.length()
                        MediaStore.Files.FileColumns.TITLE -> document.nameWithoutExtension
                        else -> 1
                    }
                }.toTypedArray())
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object { lateinit var document: File }
    }

    /**
     * Scheduled from home: attendees and the host come from two visits to the contacts picker (the second pick reaches the
     * form too) and an agenda from the file picker; the attachment list opens on the upload and again from its row, and
     * its upload entry offers the file types again. All three reach the booked meeting.
     */
    @Test
    fun scheduleAMeetingFromHome() {
        OneDocument.document = File(AppDriver.app.filesDir, "agenda.pdf").apply { writeText("1. Budget") }
        Robolectric.setupContentProvider(OneDocument::class.java, MediaStore.AUTHORITY)
        ContactUserData.getInstance().contactUser.clear()
        val title = "With agenda ${System.currentTimeMillis()}"
        val order = MeetingSteps.schedule(title, "13900000001")
        pick(key("key_order_meeting_attendees"), "Bob Li")
        AppDriver.click(key("key_more"), 500)
        pick(key("key_order_meeting_host_android"), "Carol Wu")
        assertTrue(AppDriver.allTexts().contains("Carol Wu"))
        AppDriver.click(key("key_attachment"), 1000)
        val picker = AppDriver.click(key("key_select_file_file"), 2000)
        assertTrue("file picker expected, got $picker", picker is NormalFilePickActivity)
        var row = AppDriver.find("agenda.pdf") ?: error("no agenda.pdf in the picker: ${AppDriver.allTexts()}")
        while (row.findViewById<View>(BaseR.id.cbx_normal_file) == null) row = row.parent as View
        AppDriver.click(row.findViewById(BaseR.id.cbx_normal_file), 300)
        AppDriver.click(key("key_order_done"), 3000) // back on the schedule screen, which uploads the file and lists it
        val listed = key("key_attachment") + "(1)"
        assertTrue(AppDriver.allTexts().toString(), AppDriver.allTexts().contains(listed))
        AppDriver.clickId(R.id.iv_close, 500)
        AppDriver.click(key("key_attachment"), 1000)
        assertTrue(AppDriver.allTexts().toString(), AppDriver.allTexts().contains(listed))
        // The list's upload entry offers the file types again.
        AppDriver.click(key("key_upload"), 1000)
        assertTrue(AppDriver.allTexts().toString(), AppDriver.allTexts().contains(key("key_select_file_type")))
        AppDriver.clickId(R.id.iv_close, 500)
        AppDriver.clickId(R.id.iv_close, 500)
        MeetingSteps.submit()
        assertTrue(order.isFinishing)
        val meeting = MeetingSteps.upcoming(title) ?: error("no booked meeting $title")
        assertTrue("${meeting.attendees}", meeting.attendees!!.any { it.userName == "Bob Li" })
        assertEquals("Carol Wu", meeting.presenterName)
        val stored = runBlocking {
            RetrofitClient.service.getMeetingAttachment(GetMeetingAttachmentReq(meeting.meetingId, AppLocalData.getInstance().loginUserInfo!!.sessionId)).data
        }
        assertEquals(listOf("agenda.pdf"), stored?.attachments?.map { it.fileName })
    }

    /** An attendee added to a booked meeting: the organiser is asked whether to tell the attendees, and the edit is saved. */
    @Test
    fun attendeeAddedOnEditAsksToNotifyAndSaves() {
        MeetingSteps.book("Notice edit", { meetingImage = 3 }, organiser = "13900000001") // both avatars, as the schedule screen books
        Account.loggedIn("13900000001")
        val detail = AppDriver.click(MeetingSteps.row("Notice edit").findViewById<View>(R.id.cl_left_meeting_info), 3000)
        AppDriver.click((detail as MeetingDetailActivity).getRightImageView()!!, 1500)
        AppDriver.click(key("key_detail_meeting_modify"), 2500)
        // The attendees chosen so far show in a list, whose invite entry opens the contacts picker.
        AppDriver.click(key("key_order_meeting_attendees"), 1000)
        pick(key("key_order_meeting_invite"), "Bob Li")
        AppDriver.clickId(R.id.iv_close_file, 500)
        MeetingSteps.submit("key_detail_meeting_save")
        assertTrue(AppDriver.allTexts().toString(), AppDriver.allTexts().contains(key("key_detail_meeting_whether")))
        AppDriver.click(key("key_send"), 3000)
        val meeting = MeetingSteps.upcoming("Notice edit") ?: error("no meeting Notice edit")
        assertTrue("${meeting.attendees}", meeting.attendees!!.any { it.userName == "Bob Li" })
    }

    /** The form's row [entry] opens the contacts picker, where [name] is picked in the Research department and confirmed. */
    private fun pick(entry: String, name: String) {
        val contacts = AppDriver.click(entry, 2500)
        assertTrue("contacts expected, got $contacts", contacts is ContactsActivity)
        // A department row's arrow area opens its members.
        var row: View = AppDriver.find("Research") ?: error("no department Research: ${AppDriver.allTexts()}")
        while (row.id != R.id.item_id) row = row.parent as View
        AppDriver.click(row.findViewById(R.id.cl_meeting_status), 2500)
        AppDriver.click(name)
        val back = AppDriver.clickId(R.id.tv_right, 2500)
        assertTrue("schedule screen expected back, got $back", back is OrderMeetingActivity)
    }
}
