/*
 * Checks the schedule screen's rules: which meeting scenes the plan allows in the scene picker,
 * and the four-to-six character meeting password. Each test logs in through MeetingSteps.schedule
 * and types a title. For a paid plan, the Plans rule rewrites the server configuration before that
 * login. A password's result is read from MeetingSteps.upcoming after submitting. The after-hook
 * resets the driver and ends or cancels the test accounts' meetings.
 */
package com.dormenia.conference.android.meeting

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.AppDriver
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules of the schedule screen: scene types gated by the plan, the password's length. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingScheduleRulesTest {
    @get:Rule
    val plans = Account.Plans()

    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The scene picker's entries offering an upgrade (the plan's unavailable scenes). */
    private fun upgradeCards(): Int {
        val list = AppDriver.view<RecyclerView>(R.id.rv_scene_meeting) ?: error("no scene picker: ${AppDriver.allTexts()}")
        // Only the list's attached children are counted; the 2000dp-tall screen from @Config lets
        // the picker lay out more of its rows at once.
        return (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.tv_upgrade) != null }
    }

    @Test
    fun sceneTypesFollowThePlan() {
        // 13800000003 is given no plan here, so it stays unpaid: one upgrade card shows and the AI
        // interview scene is not offered.
        MeetingSteps.schedule("Free scenes", "13800000003")
        AppDriver.clickId(R.id.rl_title_center)
        assertEquals(1, upgradeCards())
        assertNull(AppDriver.find(key("key_order_meeting_ai_face")))
        // The driver is reset before the second login, and the plan is given before it, so the
        // server sees the pro plan from that login on.
        AppDriver.reset()
        plans.give("13800000002")
        val order = MeetingSteps.schedule("Pro scenes", "13800000002")
        AppDriver.clickId(R.id.rl_title_center)
        assertEquals(0, upgradeCards())
        assertNotNull(AppDriver.find(key("key_order_meeting_ai_train")))
        AppDriver.click(key("key_order_meeting_ai_face"))
        // Picking a scene is expected to put its word in the title bar's centre.
        assertEquals(key("key_order_meeting_ai_face"), order.centerTitle?.text.toString())
    }

    @Test
    fun passwordMustHaveFourToSixCharacters() {
        val order = MeetingSteps.schedule("Guarded", "13800000002")
        AppDriver.click(key("key_meeting_pwd"))
        // Both 3 and 7 characters must be refused; submit waits only 1500 ms because the screen is
        // expected to stay.
        for (short in listOf("123", "1234567")) {
            AppDriver.view<EditText>(R.id.et_pas)!!.setText(short)
            MeetingSteps.submit(ms = 1500)
            assertEquals(key("key_digital_pwd"), ShadowToast.getTextOfLatestToast())
            assertFalse(order.isFinishing)
        }
        // Six characters is the upper bound and is accepted: the screen finishes and the server
        // stores the password as typed.
        AppDriver.view<EditText>(R.id.et_pas)!!.setText("123456")
        MeetingSteps.submit()
        assertTrue(order.isFinishing)
        assertEquals("123456", MeetingSteps.upcoming("Guarded")!!.setting!!.meetingPwd)
    }
}
