package com.dormenia.conference.android

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.dialog.EnterMeetingByLinkPopup
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.UnityActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import java.time.Duration

/** The home screen lists the signed-in user's upcoming meetings from the server; version check, token refresh, clipboard link. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Resets the driver after every test, so each test starts from a fresh launch.
     */
    @After
    fun end() = AppDriver.reset()

    @Test
    fun homeListsTheUpcomingMeetingsOfTheSignedInUser() {
        // The meeting is booked before sign-in, so the home screen's first load already finds it.
        Backend.bookMeeting("Quarterly planning")
        val home = Account.loggedIn()
        AppDriver.settle(2000)
        assertTrue("home expected, got $home", AppDriver.top() is MainActivity)
        assertNotNull("booked meeting listed: ${AppDriver.allTexts()}", AppDriver.find("Quarterly planning"))
    }

    /** The task list as a device reports it: the app's task with the home screen on top. */
    private fun homeOnTopOfItsTask() {
        // The task list is set before leaveAndReturn, so on return the app sees its own task with
        // MainActivity on top and LoadingActivity as the base.
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseIntent = Intent().setClass(AppDriver.app, LoadingActivity::class.java)
            topActivity = ComponentName(AppDriver.app, MainActivity::class.java)
        })
        shadowOf(AppDriver.app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedOnReturnToTheApp() {
        // Raises the server's version from 0.0.0 to 9.9.9; the offer is then found as a text
        // ending in " V9.9.9".
        Account.withConfig({ it.replace("\"version\": \"0.0.0\"", "\"version\": \"9.9.9\"") }) {
            Account.home()
            homeOnTopOfItsTask()
            AppDriver.leaveAndReturn(2500)
            assertTrue("update offered: ${AppDriver.allTexts()}", AppDriver.allTexts().any { it.endsWith(" V9.9.9") })
        }
    }

    @Test
    fun aSessionNearItsEndIsRefreshedWhenHomeOpens() {
        // Cutting the session from 86400 to 300 seconds makes the stored session one near its end.
        Account.withConfig({ it.replace("\"sessionSeconds\": 86400", "\"sessionSeconds\": 300") }) {
            Account.loggedIn()
            val before = AppLocalData.getInstance().loginUserInfo!!.sessionId
            AppDriver.reset()
            // A fresh launch must land on MainActivity and replace the session id; the server then
            // accepts the new id with code 0.
            assertTrue(AppDriver.launch() is MainActivity)
            val after = AppLocalData.getInstance().loginUserInfo!!.sessionId
            assertNotEquals(before, after)
            assertEquals(0, runBlocking { RetrofitClient.service.getMeetingData(after).code })
        }
    }

    @Test
    fun aMeetingLinkOnTheClipboardIsOfferedOnReturnAndJoins() {
        val meeting = Backend.bookMeeting("Clipboard link", OWN_ACCOUNT)
        Account.loggedIn(OWN_ACCOUNT)
        // The link sits inside longer text, so the app has to find it within the clip and not
        // expect the clip to be only the link.
        AppDriver.app.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("link", "Join my meeting: ${meeting.link}"))
        AppDriver.leaveAndReturn()
        // The app looks at the clipboard a second after it comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.settle(2500)
        val join = LanguageManager.getInstance().getValueByKey("key_common_join")
        var popup: View = AppDriver.find(join) ?: error("no link offered: ${AppDriver.allTexts()}")
        // Walks up the parents from the join button to the popup, so the title is read from that
        // popup.
        while (popup !is EnterMeetingByLinkPopup) popup = popup.parent as View
        assertEquals("Clipboard link", popup.findViewById<TextView>(R.id.tv_meeting_title).text.toString())
        val top = AppDriver.click(join, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        // The meeting screen must be opened for the meeting whose link was copied.
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
    }

    /** A meeting of the user's dropped on another device, then the user signs in here and comes back to the app. */
    private fun droppedElsewhere(title: String): MeetingDetailInfo {
        val meeting = Backend.bookMeeting(title, OWN_ACCOUNT)
        // A second session from Backend.signIn stands for the other device; it joins and then
        // exits the meeting before this device signs in.
        runBlocking {
            val session = Backend.signIn(OWN_ACCOUNT).sessionId
            RetrofitClient.service.joinMeeting(session, meeting.meetingId, null, null, null, null)
            RetrofitClient.service.exitMeet(session, meeting.meetingId, null, true)
        }
        Account.loggedIn(OWN_ACCOUNT)
        AppDriver.leaveAndReturn(2500)
        return meeting
    }

    /**
     * True only while the rejoin prompt's text is on screen.
     */
    private fun rejoinOffered() = AppDriver.find(LanguageManager.getInstance().getValueByKey("key_home_re_join")) != null

    @Test
    fun aMeetingDroppedElsewhereIsOfferedAgainOnReturnAndRejoins() {
        val meeting = droppedElsewhere("Dropped call")
        assertTrue("rejoin offered: ${AppDriver.allTexts()}", rejoinOffered())
        val top = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_confirm"), 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
    }

    @Test
    fun aDroppedMeetingDeclinedIsLeftAndNotOfferedAgain() {
        droppedElsewhere("Declined call")
        // Declining the offer, then leaving and returning again, must not bring the offer back.
        AppDriver.click(LanguageManager.getInstance().getValueByKey("key_cancel"), 2500)
        AppDriver.leaveAndReturn(2500)
        assertFalse("no second offer: ${AppDriver.allTexts()}", rejoinOffered())
    }
}
