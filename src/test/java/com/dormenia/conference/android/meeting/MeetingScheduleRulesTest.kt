package com.dormenia.conference.android.meeting

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.FrequencyActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The rules of the schedule screen (J23): scene types gated by the plan, recurrence, the password's length. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingScheduleRulesTest {
    @After
    fun end() = AppDriver.reset()

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The schedule tile of the home screen (logged in first when [account] is given) with [title] typed. */
    private fun schedule(title: String, account: String? = null): OrderMeetingActivity {
        account?.let { Account.loggedIn(it) }
        val order = AppDriver.click(key("key_order_meeting_schedule"), 2500)
        assertTrue("schedule screen expected, got $order", order is OrderMeetingActivity)
        AppDriver.view<EditText>(R.id.tv_meeting_title_name)!!.setText(title)
        return order as OrderMeetingActivity
    }

    private fun upcoming(title: String): MeetingDetailInfo? = runBlocking {
        RetrofitClient.service.getMeetingData(AppLocalData.getInstance().loginUserInfo!!.sessionId).data!!.flatten()
    }.lastOrNull { it.title == title }

    /** The scene picker's entries offering an upgrade (the plan's unavailable scenes). */
    private fun upgradeCards(): Int {
        val list = AppDriver.view<RecyclerView>(R.id.rv_scene_meeting) ?: error("no scene picker: ${AppDriver.allTexts()}")
        return (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.tv_upgrade) != null }
    }

    @Test
    fun sceneTypesFollowThePlan() {
        schedule("Free scenes", "13800000003")
        AppDriver.clickId(R.id.rl_title_center)
        assertEquals(1, upgradeCards())
        assertNull(AppDriver.find(key("key_order_meeting_ai_face")))
        AppDriver.reset()
        val order = schedule("Pro scenes", "13800000002")
        AppDriver.clickId(R.id.rl_title_center)
        assertEquals(0, upgradeCards())
        assertNotNull(AppDriver.find(key("key_order_meeting_ai_train")))
        AppDriver.click(key("key_order_meeting_ai_face"))
        assertEquals(key("key_order_meeting_ai_face"), order.centerTitle?.text.toString())
    }

    /** A weekly meeting repeats on its start weekday; an AI interview never repeats, whatever was picked. */
    @Test
    fun weeklyRecurrenceRepeatsOnTheStartWeekdayAndAnInterviewDoesNot() {
        fun weekly() {
            val frequency = AppDriver.clickId(R.id.cl_meeting_frequency, 2000)
            assertTrue("recurrence screen expected, got $frequency", frequency is FrequencyActivity)
            val rows = AppDriver.view<RecyclerView>(R.id.rv_env_list)!!
            AppDriver.click(rows.getChildAt(3), 2000)
        }
        schedule("Weekly review", "13800000002")
        weekly()
        AppDriver.clickId(R.id.cl_join_meeting_btn, 3000)
        val weekly = upcoming("Weekly review")!!
        val day = Calendar.getInstance().apply { timeInMillis = weekly.beginTime!! * 1000 }.get(Calendar.DAY_OF_WEEK)
        assertEquals(2, weekly.setting!!.cycleType)
        assertEquals(listOf((day + 5) % 7 + 1), weekly.setting!!.cycleOrdinalNum)

        schedule("Interview round")
        weekly()
        AppDriver.clickId(R.id.rl_title_center)
        AppDriver.click(key("key_order_meeting_ai_face"))
        AppDriver.clickId(R.id.cl_join_meeting_btn, 3000)
        val interview = upcoming("Interview round")!!
        assertEquals(1, interview.setting!!.meetingScene)
        assertEquals(0, interview.setting!!.cycleType ?: 0)
        assertNull(interview.setting!!.cycleOrdinalNum)
    }

    @Test
    fun passwordMustHaveFourToSixCharacters() {
        val order = schedule("Guarded", "13800000002")
        AppDriver.clickId(R.id.cl_meeting_pwd)
        for (short in listOf("123", "1234567")) {
            AppDriver.view<EditText>(R.id.et_pas)!!.setText(short)
            AppDriver.clickId(R.id.cl_join_meeting_btn, 1500)
            assertEquals(key("key_digital_pwd"), ShadowToast.getTextOfLatestToast())
            assertFalse(order.isFinishing)
        }
        AppDriver.view<EditText>(R.id.et_pas)!!.setText("123456")
        AppDriver.clickId(R.id.cl_join_meeting_btn, 3000)
        assertTrue(order.isFinishing)
        assertEquals("123456", upcoming("Guarded")!!.setting!!.meetingPwd)
    }
}
