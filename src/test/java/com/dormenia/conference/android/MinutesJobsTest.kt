package com.dormenia.conference.android

import android.os.Looper
import android.view.View
import com.dormenia.conference.android.ui.summary.MemoirListActivity
import com.dormenia.conference.android.ui.summary.SelectSummaryActivity
import com.dormenia.conference.android.ui.summary.SummaryDetailActivity
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.user.ContactsActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.UnityActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.dormenia.conference.android.base.http.RetrofitClient
import kotlinx.coroutines.runBlocking
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** AI minutes of an ended meeting, from the history entry on the home screen. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the suite's other classes leave meetings in progress and in history above this class's rows.
@Config(qualifiers = "h12000dp")
class MinutesJobsTest {
    @Before
    fun signedOut() {
        // Signed out before each test, so each test's own Account.loggedIn decides who is signed
        // in; the AI tile test books its meeting through Backend before the UI signs in.
        AppLocalData.getInstance().logout()
        HomeEntries.clockPastFirstSecond()
    }

    @After
    fun tearDown() {
        AppDriver.reset()
        AppLocalData.getInstance().logout()
    }

    /** Lets [seconds] pass on the screen's clock (its polling timers) and on the server's. */
    private fun pass(seconds: Long) {
        // One round per second: the shadow main looper moves its clock one second, firing any
        // timers due, then AppDriver.settle(1000) lets a second of real time pass for the server.
        // pass(4) makes four such rounds, and zero or a negative count makes none.
        repeat(seconds.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppDriver.settle(1000)
        }
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The player can play [url] as a device's would, which reads the length of the WAV file served there. */
    private fun playable(url: String) {
        // Assumes the canonical 44-byte WAV header: the little-endian int at offset 40 is the data
        // size in bytes and the one at 28 the byte rate, so size * 1000 / rate is the length in
        // ms. For example, 64000 bytes at 32000 bytes per second give 2000 ms. Converting to Long
        // before multiplying keeps size * 1000 from overflowing an Int.
        val ms = ByteBuffer.wrap(URL(url).readBytes()).order(ByteOrder.LITTLE_ENDIAN).run { getInt(40).toLong() * 1000 / getInt(28) }
        // Registers the duration with ShadowMediaPlayer for this exact URL's data source, so a
        // player pointed at the URL can prepare and report isPlaying; the second MediaInfo
        // argument, the preparation delay, is zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
    }

    /** A meeting recorded in the cloud: its audio minutes offer the recording, which plays, and so does the transcript's. */
    @Test
    fun recordedMeetingsMinutesPlayItsRecording() {
        Account.loggedIn("13800000002")
        val title = "Recorded ${System.nanoTime()}"
        val id = StandInMeetings.ended(title, minutesWay = 1, recordedMs = 1500)
        // The record URL is fetched with the signed-in session before any screen opens, so the
        // shadow player knows it by the time the minutes screen loads it; playUrl!! fails the test
        // at once if the server returns none.
        playable(runBlocking { RetrofitClient.service.getRecordUrl(AppLocalData.getInstance().loginUserInfo!!.sessionId, id) }.data.playUrl!!)
        HomeEntries.history()
        AppDriver.click(title, 3000)
        val minutes = AppDriver.click(key("key_history_meeting_minutes"), 3000) as SummaryDetailActivity
        // Four seconds let the screen's polling fetch the minutes and the recording before the
        // audio row is checked.
        pass(4)
        assertEquals(View.VISIBLE, minutes.mBinding.llHadAudio.visibility)
        AppDriver.click(key("key_history_meeting_click"))
        assertTrue("the recording plays", minutes.mediaPlayer!!.isPlaying)

        // From the minutes, the transcript entry must open MemoirListActivity, whose own player
        // must play the same recording.
        val top = AppDriver.click(key("key_history_meeting_meeting_rec"), 3000)
        assertTrue("transcript expected, got $top", top is MemoirListActivity)
        AppDriver.clickId(R.id.iv_play_or_pause)
        assertTrue("the recording plays with the transcript", (top as MemoirListActivity).mediaPlayer!!.isPlaying)
    }

    @Test
    fun aiMeetingTileJoinsThePickedMeetingWithThePickedMinutes() {
        // The modulo keeps the title's number to at most eight digits.
        val title = "AI join ${System.nanoTime() % 100_000_000}"
        // Booked for Backend's default account, the same one the UI then signs in as, so the
        // picker's meeting list can offer it.
        val meeting = Backend.bookMeeting(title)
        Account.loggedIn("13800000002")
        var top = AppDriver.click(key("key_digest_meeting_ai"), 3000)
        assertTrue("minutes choice expected, got $top", top is SelectSummaryActivity)
        // Recording is checked at first; with nothing checked, joining asks for no meeting.
        AppDriver.click(key("key_digest_meeting_recording"))
        AppDriver.click(key("key_digest_meeting_join"), 2000)
        assertNull("no meeting list expected", AppDriver.view<View>(R.id.rv_add_meeting))
        // Checking text minutes makes joining open the meeting list, where the booked title is
        // clicked.
        AppDriver.click(key("key_digest_meeting_text"))
        AppDriver.click(key("key_digest_meeting_join"), 3000)
        top = AppDriver.click(title, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        // The meeting screen receives the picked meeting's id and the picked minutes kind as
        // intent extras.
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        assertEquals("text minutes only", 2, top.intent.getIntExtra("summary_select_type_key", 0))
    }

    @Test
    fun minutesAreGeneratingThenShownAndTheTranscriptOpens() {
        Account.loggedIn("13800000002")
        val title = "Minutes ${System.nanoTime()}"
        StandInMeetings.ended(title, minutesWay = 2)
        HomeEntries.history()
        AppDriver.click(title, 3000)
        var top = AppDriver.click(key("key_history_meeting_minutes"), 3000)
        assertTrue("minutes expected, got $top", top is SummaryDetailActivity)

        // The generate button and the web page are held as view objects, so their later state is
        // read from the same views after the server finishes.
        val generate = AppDriver.find(key("key_history_meeting_generate"))!!
        val page = top.findViewById<View>(R.id.webview_summary_text)
        AppDriver.click(generate, 2000)
        assertFalse("generate stays disabled while the server generates", generate.isEnabled)
        assertEquals(View.GONE, page.visibility)

        // After four seconds of polling, the generated minutes show in the page and the generate
        // button is hidden.
        pass(4)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(View.GONE, generate.visibility)

        // Shared with the attendees the contacts picker opens with.
        top = AppDriver.clickId(R.id.iv_right, 3000)
        assertTrue("contacts expected, got $top", top is ContactsActivity)
        // tv_right confirms the contacts picker and returns to the minutes; tv_right_button then
        // shares, which the sharing toast confirms.
        top = AppDriver.clickId(R.id.tv_right, 3000)
        assertTrue("minutes expected back, got $top", top is SummaryDetailActivity)
        AppDriver.clickId(R.id.tv_right_button, 3000)
        assertEquals(key("key_history_meeting_sharing"), ShadowToast.getTextOfLatestToast())

        top = AppDriver.click(key("key_history_meeting_text_metting"), 3000)
        assertTrue("transcript expected, got $top", top is MemoirListActivity)
        // Text minutes have no recording: play waits for none.
        AppDriver.clickId(R.id.iv_play_or_pause, 1000)
        // A null loading dialog counts as not showing.
        assertFalse("no loading dialog without a recording", (top as MemoirListActivity).getLoadingDialog()?.isShowing == true)
    }
}
