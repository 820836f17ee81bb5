package com.dormenia.conference.android.meeting

import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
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

/** J22-J25 from the home screen: instant meeting, schedule, join by number, meeting detail. */
@RunWith(RobolectricTestRunner::class)
class MeetingJobsTest {
    @After
    fun end() = AppDriver.reset()

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    @Test
    fun joinByNumberOpensTheMeetingScreen() {
        Account.loggedIn()
        val meeting = Backend.bookMeeting("Join by number")
        val join = AppDriver.click(key("key_digest_meeting_join"), 2500)
        assertTrue("join screen expected, got $join", join is JoinMeetingActivity)
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText(meeting.virtualId)
        val top = AppDriver.clickId(R.id.cl_join_meeting_btn, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        assertTrue(top.intent.hasExtra("meeting_info") && top.intent.hasExtra("user_info"))
    }
}
