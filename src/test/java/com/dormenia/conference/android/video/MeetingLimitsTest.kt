package com.dormenia.conference.android.video

import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.user.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The plan's meeting time limit (40 minutes on the free plan, none on the pro plan) stays in force in the meeting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingLimitsTest {
    @get:Rule
    val plans = Account.Plans()

    @After
    fun end() {
        AppDriver.reset()
        InMeeting.endJoined()
    }

    private fun shown(id: Int): String? = AppDriver.view<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun aFreePlanMeetingIsToldItsTimeLeftAndEndsAtTheLimit() {
        val room = InMeeting.join("Limit free plan", "13800000001")
        val limit = InMeeting.key("key_digital_meeting_time_limit").replace("60", "40")
        assertTrue(shown(R.id.tv_register_user_first_join)!!.startsWith(limit))
        // Five minutes before the end the room is told the time left; the screen counts down from it.
        InMeeting.later(35 * 60L)
        AppDriver.settle(1500)
        assertEquals(limit + "，" + InMeeting.key("key_meeting_register_user_first_join_countdown"),
            shown(R.id.tv_register_user_first_join_countdown))
        // At the limit the room is dismissed: a notice that only its button closes, then the screen leaves.
        InMeeting.later(5 * 60L)
        AppDriver.click(AppDriver.allTexts().first { it.startsWith(InMeeting.key("key_digital_meeting_got")) })
        assertTrue(room.isFinishing)
    }

    @Test
    fun aProPlanMeetingRunsPastTheFreeLimit() {
        plans.give("13800000002")
        val room = InMeeting.join("Limit pro plan")
        assertEquals(null, shown(R.id.tv_register_user_first_join))
        InMeeting.later(41 * 60L)
        assertEquals(null, shown(R.id.tv_register_user_first_join_countdown))
        assertTrue(!room.isFinishing && AppDriver.view<TextView>(R.id.tv_sure) == null)
    }
}
