package com.dormenia.conference.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.ui.summary.MemoirListActivity
import com.dormenia.conference.android.ui.summary.SummaryDetailActivity
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.base.AppLocalData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J27: AI minutes of an ended meeting, from the history entry on the home screen. */
@RunWith(RobolectricTestRunner::class)
class MinutesJobsTest {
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

    /** Lets [seconds] pass on the screen's clock (its polling timers) and on the server's. */
    private fun pass(seconds: Long) {
        repeat(seconds.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppDriver.settle(1000)
        }
    }

    @Test
    fun minutesAreGeneratingThenShownAndTheTranscriptOpens() {
        Account.loggedIn("13800000002")
        val title = "Minutes ${System.nanoTime()}"
        StandInMeetings.ended(title, minutesWay = 2)
        HomeEntries.history()
        AppDriver.click(title, 3000)
        var top = AppDriver.clickId(R.id.cl_look, 3000)
        assertTrue("minutes expected, got $top", top is SummaryDetailActivity)

        val generate = AppDriver.view<TextView>(R.id.tv_generate)!!
        val page = top.findViewById<View>(R.id.webview_summary_text)
        AppDriver.click(generate, 2000)
        assertFalse("generate stays disabled while the server generates", generate.isEnabled)
        assertEquals(View.GONE, page.visibility)

        pass(4)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(View.GONE, generate.visibility)

        top = AppDriver.clickId(R.id.tv_memoir, 3000)
        assertTrue("transcript expected, got $top", top is MemoirListActivity)
    }
}
