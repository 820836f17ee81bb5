package com.dormenia.conference.android.meeting

import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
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
}
