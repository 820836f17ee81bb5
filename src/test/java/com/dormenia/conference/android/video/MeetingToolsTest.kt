package com.dormenia.conference.android.video

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.ui.TranscriptionActivity
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.dormenia.conference.android.R as AppR

/**
 * The way into a meeting that the stand-in server holds: home, join by number, the meeting screen in the room.
 * The test classes run on a very tall screen: the whole suite books many upcoming meetings for the same
 * account, and the home list above the tiles grows with them.
 */
internal object MeetingEntry {
    fun key(k: String): String = LanguageManager.getInstance().getValueByKey(k)

    /**
     * [booker] books the meeting (it presents it) and [others] are in it already (given their session to
     * [inside]); [account] logs in on the home screen and joins by number.
     */
    fun join(title: String, account: String = "13800000002", booker: String = "13800000002", others: List<String> = listOf(),
             inside: (sessionId: String?, meetingId: String?) -> Unit = { _, _ -> }): UnityActivity {
        eventBusAcrossProcesses()
        val meeting = Backend.bookMeeting(title, booker)
        if (account == booker) own = meeting.meetingId
        for (other in others) runBlocking {
            val session = Backend.signIn(other).sessionId
            RetrofitClient.service.joinMeeting(session, meeting.meetingId, null, null, null, null)
            inside(session, meeting.meetingId)
        }
        Account.loggedIn(account)
        AppDriver.click(key("key_digest_meeting_join"), 2500)
        AppDriver.view<EditText>(AppR.id.meeting_number_et)!!.setText(meeting.virtualId)
        val top = AppDriver.clickId(AppR.id.cl_join_meeting_btn, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        return top as UnityActivity
    }

    /**
     * The meeting screen and its sub-screens talk through the event bus's cross-process broadcast. Each test
     * starts the app anew, but the bus is a JVM-wide singleton that registered its receiver with the first
     * test's application only: register it with this one, as the app's own start does on a device.
     */
    private fun eventBusAcrossProcesses() {
        val core = LiveEventBusCore.get()
        val receiver = LiveEventBusCore::class.java.getDeclaredField("receiver").apply { isAccessible = true }.get(core) as BroadcastReceiver
        if (shadowOf(AppDriver.app).registeredReceivers.none { it.broadcastReceiver === receiver }) {
            AppDriver.app.registerReceiver(receiver, IntentFilter("intent.action.ACTION_LEB_IPC"))
        }
    }

    private var own: String? = null

    /**
     * After a test: the screens go, then the meeting the signed-in user booked is ended, so that it leaves the
     * home lists of the classes that run after (the whole suite shares the server and the accounts).
     */
    fun finish() {
        val session = AppLocalData.getInstance().loginUserInfo?.sessionId
        AppDriver.reset()
        val id = own ?: return
        own = null
        runCatching { runBlocking { RetrofitClient.service.endMeet(session, id, null) } }
    }

    /** The More menu of the meeting screen. */
    fun more() = AppDriver.clickId(R.id.cl_more, 1500)

    fun visible(id: Int) = AppDriver.view<View>(id) != null

    fun text(id: Int) = AppDriver.view<TextView>(id)?.text?.toString()
}

/** Captions and transcription, and cloud recording: from the More menu of a meeting joined from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h12000dp")
class MeetingToolsTest {
    @After
    fun end() = MeetingEntry.finish()

    private fun key(k: String) = MeetingEntry.key(k)

    @Test
    fun hostRecordsTheMeetingInTheCloud() {
        MeetingEntry.join("Recorded review")
        assertNull("no recording yet", AppDriver.view<View>(R.id.cl_record_play))
        MeetingEntry.more()
        AppDriver.click(key("key_record"))
        assertTrue(MeetingEntry.visible(R.id.cl_record_play))
        assertEquals(key("key_recording"), MeetingEntry.text(R.id.tv_record_status))
        // The record panel: stop ends the recording and tells that it was made.
        AppDriver.clickId(R.id.cl_manager_record_layout)
        AppDriver.clickId(R.id.cl_stop)
        assertEquals(key("key_the_recording_has_been_generated"), ShadowToast.getTextOfLatestToast())
        assertTrue(!MeetingEntry.visible(R.id.cl_record_play))
    }

    @Test
    fun pausedRecordingResumes() {
        MeetingEntry.join("Paused recording")
        MeetingEntry.more()
        AppDriver.click(key("key_record"))
        AppDriver.clickId(R.id.cl_manager_record_layout)
        AppDriver.clickId(R.id.cl_start_pause)
        assertEquals(key("key_recording_paused"), MeetingEntry.text(R.id.tv_record_status))
        assertEquals(key("key_meeting_record_meeting_resume"), MeetingEntry.text(R.id.tv_record_pause_start))
        AppDriver.clickId(R.id.cl_start_pause)
        assertEquals(key("key_recording"), MeetingEntry.text(R.id.tv_record_status))
    }

    /** Captions on, then transcription: the host's screen turns it on for the room, and stops it. */
    @Test
    fun hostTurnsOnCaptionsAndTranscription() {
        MeetingEntry.join("Transcribed review")
        MeetingEntry.more()
        AppDriver.click(key("key_open_text"))
        assertTrue(AppLocalData.getInstance().captionSwitch)
        // The app's own toast view holds the text.
        val toast = ShadowToast.getLatestToast().view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(key("key_enabled_subtitles"), toast)
        MeetingEntry.more()
        val top = AppDriver.click(key("key_text_transcription"), 2500)
        assertTrue("transcription screen expected, got $top", top is TranscriptionActivity)
        assertTrue(top.intent.getBooleanExtra("role", false))
        assertEquals(key("key_stop_turn"), MeetingEntry.text(R.id.tv_open_close))
        AppDriver.clickId(R.id.tv_open_close)
        assertEquals(key("key_open_turn"), MeetingEntry.text(R.id.tv_open_close))
    }

    /** The transcript's translation: the host picks English in the transcription settings, which keep it and name it. */
    @Test
    fun hostPicksTheTranslationLanguage() {
        MeetingEntry.join("Translated review")
        MeetingEntry.more()
        AppDriver.click(key("key_text_transcription"), 2500)
        AppDriver.clickId(R.id.iv_transter_set)
        AppDriver.click(key("key_translation"))
        AppDriver.click(key("key_english"))
        assertEquals("en", AppLocalData.getInstance().transterInterpreter)
        assertEquals(AppDriver.app.getString(R.string.transter_set_fanyi_en), MeetingEntry.text(R.id.tv_fanyi))
    }

    /** A member asks for transcription; the host approves it in the app's prompt and the member's engine is answered. */
    @Test
    fun hostApprovesAMembersTranscriptionRequest() {
        val member = OtherMember("13800000001", MeetingEntry.join("Requested transcription").intent.getStringExtra("meeting_id")!!).enter()
        try {
            InMeeting.later(1)
            member.engine.applyMediaAccess(2, true) { }
            InMeeting.later(1)
            AppDriver.click(key("key_approve"))
            assertTrue(member.events.toString(), member.saw("replied 2 true"))
        } finally {
            member.engine.exitRoom()
        }
    }

    /** A member is shown no recording, check-in or security entry; transcription is asked of the host. */
    @Test
    fun memberAsksForTranscriptionAndHasNoHostTools() {
        MeetingEntry.join("Member view", account = "13800000001")
        MeetingEntry.more()
        assertTrue(MeetingEntry.visible(R.id.cl_transcription))
        for (id in listOf(R.id.cl_record_manager, R.id.cl_check_in, R.id.cl_meet_safe)) {
            assertNull(AppDriver.app.resources.getResourceEntryName(id), AppDriver.view<View>(id))
        }
        val top = AppDriver.click(key("key_text_transcription"), 2500)
        assertTrue("no transcription screen for a member: $top", top is UnityActivity)
        AppDriver.click(key("key_meeting_transter_apply_open_text_tip"))
        assertEquals(key("key_text_transcription_apply"), ShadowToast.getTextOfLatestToast())
    }
}
