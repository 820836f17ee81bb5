package com.dormenia.conference.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.tencent.smtt.sdk.WebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Meeting history from the home screen's floating entry (the account 13800000001 is used only here). */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the suite's other classes leave meetings in progress and in history above this class's rows.
@Config(qualifiers = "h12000dp")
class HistoryJobsTest {
    private val account = "13800000001"

    /**
     * Runs before each test, so every test starts signed out, with the main looper already idled
     * past the window in which the floating entry ignores touches.
     */
    @Before
    fun signedOut() {
        AppLocalData.getInstance().logout()
        HomeEntries.clockPastFirstSecond()
    }

    /**
     * Resets the driver and then signs out, so the next test never inherits this test's screens or
     * its signed-in account.
     */
    @After
    fun tearDown() {
        AppDriver.reset()
        AppLocalData.getInstance().logout()
    }

    /**
     * Turns a label key into the text the app shows for it, which is what AppDriver.click and find
     * match against.
     */
    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /**
     * Fails with the top activity's name if anything other than the history list opened; once that
     * check passes, the cast cannot fail.
     */
    private fun history(): HistoryListActivity {
        val top = HomeEntries.history()
        assertTrue("history list expected, got $top", top is HistoryListActivity)
        return top as HistoryListActivity
    }

    @Test
    fun endedMeetingOpensWithItsCheckInsAndItsAttachmentPreview() {
        Account.loggedIn(account)
        // The nanosecond stamp keeps this meeting's row apart from rows left by other tests that
        // share the account.
        val title = "Review ${System.nanoTime()}"
        val id = StandInMeetings.ended(title)
        // The returned value is the address the preview page is expected to load later.
        val preview = StandInMeetings.attach(id, "agenda.txt", "1. budget\n2. hiring")
        history()
        var top = AppDriver.click(title, 3000)
        assertTrue("meeting details expected, got $top", top is HistoryMeetingDetailActivity)
        assertEquals(title, AppDriver.view<TextView>(R.id.tv_title)!!.text.toString())
        top = AppDriver.click(key("key_signin_table"), 3000)
        assertTrue("check-in list expected, got $top", top is HistoryCheckInActivity)

        // Going back from the check-in list returns to the meeting details page, where the
        // attachment entry is clicked next.
        top.onBackPressed()
        AppDriver.settle()
        top = AppDriver.click(key("key_history_meeting_meeting_atta"), 3000)
        assertTrue("attachment list expected, got $top", top is HistoryMeetingFileListActivity)
        top = AppDriver.click("agenda.txt", 3000)
        assertTrue("preview page expected, got $top", top is BaseWebViewActivity)
        // The web view's loaded address must equal the one attach returned for agenda.txt.
        assertEquals(preview, top.findViewById<WebView>(R.id.x5WebView).url)
    }

    @Test
    fun searchFindsByNameAndShowsTheEmptyViewWithoutMatch() {
        Account.loggedIn(account)
        val title = "Search ${System.nanoTime()}"
        StandInMeetings.ended(title)
        history()
        val top = AppDriver.click(key("key_history_meeting_search"), 2000)
        assertTrue("search expected, got $top", top is SearchHistoryListActivity)
        val field = AppDriver.view<EditText>(R.id.phone_et)!!
        field.setText("no such meeting")
        // Waits for the search to run on the typed text before checking that the empty view is
        // shown.
        AppDriver.settle(2500)
        assertNotNull(AppDriver.view<View>(R.id.empty_layout))
        // Searches only the part after the first space, the timestamp (for "Search 123" it types
        // "123"), so only this test's meeting can match.
        field.setText(title.substringAfter(' '))
        AppDriver.settle(2500)
        assertNotNull(AppDriver.find(title))
        assertNull(AppDriver.view<View>(R.id.empty_layout))
    }

    @Test
    fun hidingEveryMeetingLeavesTheEmptyHistory() {
        Account.loggedIn(account)
        StandInMeetings.ended("Hide ${System.nanoTime()}")
        history()
        AppDriver.click("Edit")
        // Select all also takes any other meetings listed in the history, so after removal nothing
        // is left and the no-meeting text must appear.
        AppDriver.click("Select all")
        AppDriver.clickId(R.id.cl_remove_meeting_btn)
        AppDriver.click("OK", 3000)
        assertNotNull("empty history expected: ${AppDriver.allTexts()}", AppDriver.find(key("key_history_meeting_no_meeting")))
    }

    /** The first meeting to end offers its minutes: the home screen's guide opens the history, whose guide shows its first meeting. */
    @Test
    fun firstEndedMeetingsMinutesGuideLeadsToTheHistory() {
        Account.loggedIn(account)
        StandInMeetings.ended("Guide ${System.nanoTime()}")
        // No meeting has ended on this device before.
        AppLocalData.getInstance().saveMinutesMeeting(false)
        AppLocalData.getInstance().saveMinuteHistory(false)
        // What the meeting screen announces when the host ends the meeting.
        LiveEventBus.get<Any?>("meet_push_key").post("meeting_end")
        AppDriver.settle()
        AppDriver.click(key("key_i_got_it"))
        // The minutes guide's view button must open the history list itself.
        val top = AppDriver.click(key("key_history_meeting_view"), 3000)
        assertTrue("history list expected, got $top", top is HistoryListActivity)
        // meetingInfo is the meeting the history's guide points at; its title has to be one of the
        // texts on screen.
        assertTrue(AppDriver.texts().contains((top as HistoryListActivity).meetingInfo!!.title))
        AppDriver.click(key("key_i_got_it"))
        // Dismissing the history's guide stores minuteHistory as true.
        assertTrue("the history's guide is not shown again", AppLocalData.getInstance().minuteHistory)
    }
}
