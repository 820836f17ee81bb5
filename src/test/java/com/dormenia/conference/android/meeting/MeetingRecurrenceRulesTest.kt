/*
 * Schedules meetings from the home screen, picks a recurrence on FrequencyActivity or
 * FrequencyDetailActivity by tapping its word, submits, and reads back what the server stored. The
 * answer comes from MeetingSteps.upcoming, which takes the last upcoming meeting with the title.
 * The plans rule rewrites the server configuration for a paid plan and restores it once the test
 * ends. The after-hook resets the driver and ends or cancels the test accounts' meetings, so
 * titles don't pile up across tests.
 */
package com.dormenia.conference.android.meeting

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.FrequencyActivity
import com.dormenia.conference.android.FrequencyDetailActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.widget.KWheelView
import com.dormenia.conference.android.user.Account
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Recurrence on the schedule screen (FrequencyActivity and FrequencyDetailActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingRecurrenceRulesTest {
    /**
     * JUnit calls the rule's after() once each test ends, so a plan given with give() lasts only
     * for that test.
     */
    @get:Rule
    val plans = Account.Plans()

    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The recurrence screen's choice [choice], tapped on its word. */
    private fun recurrence(choice: String): android.app.Activity {
        // The recurrence row is found by its localised word on the schedule screen; the 2000 ms
        // wait lets FrequencyActivity open before the assertion.
        val frequency = AppDriver.click(key("key_order_meeting_frequency"), 2000)
        assertTrue("recurrence screen expected, got $frequency", frequency is FrequencyActivity)
        // The choice is tapped by its text, so callers pass the exact label, such as the weekly
        // one that names the start weekday.
        return AppDriver.click(choice, 2000)
    }

    /** The weekly choice, named after the weekday the meeting on [order] starts. */
    private fun weekly(order: OrderMeetingActivity) =
        String.format(key("key_order_meeting_every_weeks_android"), StringUtil.getDayOfWeekLong(order.beginTime))

    /** Monday 1 ... Sunday 7, as the server is sent weekdays. */
    private fun weekday(millis: Long) = (Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    /** A weekly meeting repeats on its start weekday; an AI interview never repeats, whatever was picked. */
    @Test
    fun weeklyRecurrenceRepeatsOnTheStartWeekdayAndAnInterviewDoesNot() {
        plans.give("13800000002") // an AI interview is a paid plan's scene
        var order = MeetingSteps.schedule("Weekly review", "13800000002")
        // The weekly label is built from the order screen's own beginTime, so it matches whatever
        // weekday the default start falls on.
        recurrence(weekly(order))
        MeetingSteps.submit()
        val weekly = MeetingSteps.upcoming("Weekly review")!!
        // The server is expected to store 2 as the cycle type of a weekly choice.
        assertEquals(2, weekly.setting!!.cycleType)
        // beginTime is in seconds, so ×1000 gives the millis weekday() takes; e.g. Calendar's
        // Sunday 1 gives (1+5)%7+1 = 7 and Monday 2 gives (2+5)%7+1 = 1.
        assertEquals(listOf(weekday(weekly.beginTime!! * 1000)), weekly.setting!!.cycleOrdinalNum)

        order = MeetingSteps.schedule("Interview round")
        recurrence(weekly(order))
        // The scene picker opens from the title bar's centre, after the weekly recurrence was
        // already picked, so the check below shows the interview drops it.
        AppDriver.clickId(R.id.rl_title_center)
        AppDriver.click(key("key_order_meeting_ai_face"))
        MeetingSteps.submit()
        val interview = MeetingSteps.upcoming("Interview round")!!
        assertEquals(1, interview.setting!!.meetingScene)
        // A missing cycleType counts as 0, so either form passes as no recurrence.
        assertEquals(0, interview.setting!!.cycleType ?: 0)
        assertNull(interview.setting!!.cycleOrdinalNum)
    }

    /** A custom weekly cycle cannot drop today's weekday, and the meeting's start weekday is always in it. */
    @Test
    fun customWeeklyCycleKeepsTheStartWeekday() {
        MeetingSteps.schedule("Custom cycle", "13800000002")
        assertTrue(recurrence(key("key_order_meeting_custom")) is FrequencyDetailActivity)
        val unit = AppDriver.view<KWheelView>(R.id.time)!!
        // Item 1 of the unit wheel is picked; the stored cycleUnit is checked below.
        unit.setCurrentItem(1)
        unit.handler.sendEmptyMessage(3000)
        AppDriver.settle(300)
        val today = StringUtil.getDayOfWeekLong(System.currentTimeMillis())
        // Tapping today's weekday tries to drop it; the toast fills both placeholders of
        // key_cancel_week with that same weekday name.
        AppDriver.click(today, 300)
        assertEquals(String.format(key("key_cancel_week"), today, today), ShadowToast.getTextOfLatestToast())
        // Two days of milliseconds ahead, so this weekday differs from today's and can be added to
        // the cycle.
        val later = System.currentTimeMillis() + 2 * 86_400_000L
        AppDriver.click(StringUtil.getDayOfWeekLong(later), 300)
        // key_order_done returns to the schedule screen, where submit reads the bottom button.
        AppDriver.click(key("key_order_done"), 2000)
        MeetingSteps.submit()
        val custom = MeetingSteps.upcoming("Custom cycle")!!.setting!!
        assertEquals(2, custom.cycleUnit)
        // Both the added weekday and the start weekday, converted as above, must be among the
        // stored ordinal numbers, in any order.
        assertTrue("${custom.cycleOrdinalNum}", custom.cycleOrdinalNum!!.containsAll(listOf(weekday(later),
            weekday(MeetingSteps.upcoming("Custom cycle")!!.beginTime!! * 1000))))
    }
}
