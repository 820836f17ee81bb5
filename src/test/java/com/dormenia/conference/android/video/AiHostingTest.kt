/*
 * Runs AI hosting and the AI helper inside meetings joined through MeetingEntry, with
 * MeetingEntry.finish closing the meeting after each test. The h12000dp qualifier gives a screen
 * 12000 dp tall. Checks read texts through MeetingEntry.text and the latest toast.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.AppDriver
import com.tencent.smtt.sdk.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** AI hosting and the AI helper page, in a meeting joined from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h12000dp")
class AiHostingTest {
    @After
    fun end() = MeetingEntry.finish()

    private fun key(k: String) = MeetingEntry.key(k)

    /** The presenting host hands the presenter role to the one other member, then AI hosting takes over for the host. */
    @Test
    fun hostHandsTheMeetingToAiHosting() {
        MeetingEntry.join("Hosted review", others = listOf("13800000001"))
        AppDriver.clickId(R.id.iv_ai_hosting)
        AppDriver.click(key("key_start_hosting"), 2500)
        // Hosting counts as started only when the status shows the "hosting" label.
        assertEquals(key("key_ai_have_hosting"), MeetingEntry.text(R.id.tv_ai_hosting_status))
    }

    @Test
    fun aloneInTheMeetingAiHostingIsRefused() {
        MeetingEntry.join("Hosting alone")
        AppDriver.clickId(R.id.iv_ai_hosting)
        // With no other member, the hosting button gives only this toast.
        assertEquals(key("key_hosting_not_only_one_participant"), ShadowToast.getTextOfLatestToast())
        // The status must not show the hosting label after the refusal.
        assertTrue(MeetingEntry.text(R.id.tv_ai_hosting_status) != key("key_ai_have_hosting"))
    }

    @Test
    fun aiHelperOpensItsPageForTheMeeting() {
        val meeting = MeetingEntry.join("Helper review")
        MeetingEntry.more()
        AppDriver.click(key("key_xiaolu_assistant"), 2500)
        val page = AppDriver.view<WebView>(R.id.X5WebView) ?: error("no helper page: ${AppDriver.allTexts()}")
        // The page's URL doubles as the failure message, and it must carry the id of the meeting
        // just joined.
        assertTrue(page.url, page.url.contains("meetingId=${meeting.meetingId}"))
    }
}
