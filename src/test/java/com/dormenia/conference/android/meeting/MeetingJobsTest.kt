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
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.GetMeetingAttachmentReq
import com.dormenia.conference.android.base.filepicker.activity.NormalFilePickActivity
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

/** J22-J25 from the home screen: instant meeting, schedule, join by number, meeting detail. */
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
        val top = AppDriver.clickId(R.id.cl_join_meeting_btn, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        assertTrue(top.intent.hasExtra("meeting_info") && top.intent.hasExtra("user_info"))
    }

    @Test
    fun scheduleAMeetingFromHome() {
        loggedInHome()
        val order = AppDriver.click(key("key_order_meeting_schedule"), 2500)
        assertTrue("schedule screen expected, got $order", order is OrderMeetingActivity)
        AppDriver.view<EditText>(R.id.tv_meeting_title_name)!!.setText("Weekly sync")
        AppDriver.clickId(R.id.cl_join_meeting_btn, 3000)
        assertTrue(order.isFinishing)
        val session = AppLocalData.getInstance().loginUserInfo!!.sessionId
        val upcoming = runBlocking { RetrofitClient.service.getMeetingData(session).data!!.flatten() }
        assertTrue("booked meeting expected in $upcoming", upcoming.any { it.title == "Weekly sync" })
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

    @Test
    fun scheduleWithAnAttachmentPickedInTheFilePicker() {
        OneDocument.document = File(AppDriver.app.filesDir, "agenda.pdf").apply { writeText("1. Budget") }
        Robolectric.setupContentProvider(OneDocument::class.java, MediaStore.AUTHORITY)
        loggedInHome()
        val title = "With agenda ${System.currentTimeMillis()}"
        MeetingSteps.schedule(title)
        AppDriver.clickId(R.id.cl_file, 1000)
        val picker = AppDriver.clickId(BaseR.id.ll_file, 2000)
        assertTrue("file picker expected, got $picker", picker is NormalFilePickActivity)
        var row = AppDriver.find("agenda.pdf") ?: error("no agenda.pdf in the picker: ${AppDriver.allTexts()}")
        while (row.findViewById<View>(BaseR.id.cbx_normal_file) == null) row = row.parent as View
        AppDriver.click(row.findViewById(BaseR.id.cbx_normal_file), 300)
        AppDriver.clickId(BaseR.id.tv_done, 3000) // back on the schedule screen, which uploads the file
        AppDriver.clickId(R.id.cl_join_meeting_btn, 3000)
        val meeting = MeetingSteps.upcoming(title) ?: error("no booked meeting $title")
        val stored = runBlocking {
            RetrofitClient.service.getMeetingAttachment(GetMeetingAttachmentReq(meeting.meetingId, AppLocalData.getInstance().loginUserInfo!!.sessionId)).data
        }
        assertEquals(listOf("agenda.pdf"), stored?.attachments?.map { it.fileName })
    }
}
