package com.dormenia.conference.android.meeting

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.UnityActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.dormenia.conference.android.base.R as BaseR

/**
 * The server's gates on a join that the app shows: a forced update before joining, and the rights dialog
 * when the organiser's plan refuses the join from a home row. Both follow the stand-in server's configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingJoinGatesTest {
    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The server asks for a newer app before its meetings are joined: the only way on is the update. */
    @Test
    fun forcedUpdateStopsTheJoin() {
        val meeting = MeetingSteps.book("Needs update")
        Account.withConfig({ it.replace("\"meetingAppVersion\": {\"version\": \"0.0.0\", \"major\": {\"mOnly\": false}}",
            "\"meetingAppVersion\": {\"version\": \"9.9.9\", \"major\": {\"mOnly\": true}}") }) {
            assertTrue(MeetingSteps.joinByNumber(meeting.virtualId) is JoinMeetingActivity)
            assertTrue(AppDriver.allTexts().contains(key("key_home_detected_new") + " V9.9.9"))
            assertTrue(AppDriver.view<android.view.View>(R.id.tv_left_button) == null)
        }
    }

    /**
     * A join the organiser's plan refuses shows the rights dialog on the home screen: 2120 when the free plan's
     * meeting is full, 2119 once the organiser's paid plan has run out.
     */
    @Test
    fun joinRefusedByTheOrganisersPlanShowsTheRightsDialog() {
        MeetingSteps.book("Full house", { attendees = listOf(com.dormenia.conference.android.base.http.Attendees(userId = "30002")) }, also = { _, id ->
            for (i in 1..5) RetrofitClient.service.joinMeeting(null, id, "Guest $i", "mac-$i", null, null)
        })
        Account.loggedIn()
        val home = AppDriver.click(MeetingSteps.row("Full house").findViewById(R.id.cl_right_meeting_info_tv), 3000)
        assertTrue(home is MainActivity)
        assertTrue(AppDriver.allTexts().contains(AppDriver.app.getString(BaseR.string.meet_ai_train)))
        AppDriver.clickId(R.id.tv_left_button)
        Account.withConfig({ it.replace("\"plans\": {", "\"accountPlans\": {\"13900000003\": \"lapsed\"}, " +
            "\"plans\": {\"lapsed\": {\"type\": \"PRO\", \"meetingScale\": 100, \"serviceEndTime\": \"2000-01-01 00:00:00\"},") }) {
            AppDriver.click(MeetingSteps.row("Full house").findViewById(R.id.cl_right_meeting_info_tv), 3000)
            assertTrue(AppDriver.allTexts().contains(AppDriver.app.getString(BaseR.string.meet_ai_interview)))
            assertFalse(AppDriver.open().any { it is UnityActivity })
        }
    }
}
