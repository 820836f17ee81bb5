package com.dormenia.conference.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.base.ui.BaseWebViewActivity
import com.tencent.smtt.sdk.WebView
import com.dormenia.conference.android.base.AppLocalData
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

/** J26: meeting history from the home screen's floating entry (the account 13800000001 is used only here). */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the suite's other classes leave meetings in progress and in history above this class's rows.
@Config(qualifiers = "h12000dp")
class HistoryJobsTest {
    private val account = "13800000001"

    @Before
    fun signedOut() {
        AppLocalData.getInstance().logout()
        HomeEntries.clockPastFirstSecond()
    }

    @After
    fun tearDown() {
        AppDriver.reset()
        AppLocalData.getInstance().logout()
    }

    private fun history(): HistoryListActivity {
        val top = HomeEntries.history()
        assertTrue("history list expected, got $top", top is HistoryListActivity)
        return top as HistoryListActivity
    }

    @Test
    fun endedMeetingOpensWithItsCheckInsAndItsAttachmentPreview() {
        Account.loggedIn(account)
        val title = "Review ${System.nanoTime()}"
        val id = StandInMeetings.ended(title)
        val preview = StandInMeetings.attach(id, "agenda.txt", "1. budget\n2. hiring")
        history()
        var top = AppDriver.click(title, 3000)
        assertTrue("meeting details expected, got $top", top is HistoryMeetingDetailActivity)
        assertEquals(title, AppDriver.view<TextView>(R.id.tv_title)!!.text.toString())
        top = AppDriver.clickId(R.id.cl_check_in, 3000)
        assertTrue("check-in list expected, got $top", top is HistoryCheckInActivity)

        top.onBackPressed()
        AppDriver.settle()
        top = AppDriver.clickId(R.id.cl_file_list, 3000)
        assertTrue("attachment list expected, got $top", top is HistoryMeetingFileListActivity)
        top = AppDriver.click("agenda.txt", 3000)
        assertTrue("preview page expected, got $top", top is BaseWebViewActivity)
        assertEquals(preview, top.findViewById<WebView>(R.id.x5WebView).url)
    }

    @Test
    fun searchFindsByNameAndShowsTheEmptyViewWithoutMatch() {
        Account.loggedIn(account)
        val title = "Search ${System.nanoTime()}"
        StandInMeetings.ended(title)
        history()
        val top = AppDriver.clickId(R.id.cl_search, 2000)
        assertTrue("search expected, got $top", top is SearchHistoryListActivity)
        val field = AppDriver.view<EditText>(R.id.phone_et)!!
        field.setText("no such meeting")
        AppDriver.settle(2500)
        assertNotNull(AppDriver.view<View>(R.id.empty_layout))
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
        AppDriver.click("Select all")
        AppDriver.clickId(R.id.cl_remove_meeting_btn)
        AppDriver.click("OK", 3000)
        assertNotNull("empty history expected: ${AppDriver.allTexts()}", AppDriver.find("No meeting history"))
    }
}
