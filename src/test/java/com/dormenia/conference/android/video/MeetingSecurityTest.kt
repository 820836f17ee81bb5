/*
 * Robolectric tests that go from a joined meeting's More menu to the security and password
 * screens, checking toasts, screen state and the password the server holds. Each test joins a new
 * meeting booked by the joining account, and the After step ends it. The helpers run in order:
 * security from the meeting screen, then modify, then confirm.
 */
package com.dormenia.conference.android.video

import android.widget.CompoundButton
import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.video.ui.MeetSecurityActivity
import com.dormenia.conference.android.video.ui.ModifyMeetingPswActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Meeting security and password, from the More menu of a meeting the host joined from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h12000dp")
class MeetingSecurityTest {
    /**
     * Runs even when a test fails, so later tests start from a reset app.
     */
    @After
    fun end() = MeetingEntry.finish()

    private fun key(k: String) = MeetingEntry.key(k)

    private fun security(meeting: UnityActivity): MeetSecurityActivity {
        MeetingEntry.more()
        val top = AppDriver.click(key("key_meeting_safe"), 2500)
        // The assert names the actual top activity before the cast can fail.
        assertTrue("security screen expected, got $top", top is MeetSecurityActivity)
        return top as MeetSecurityActivity
    }

    private fun modify(): ModifyMeetingPswActivity {
        val top = AppDriver.click(key("key_meeting_pwd"), 2500)
        assertTrue("password screen expected, got $top", top is ModifyMeetingPswActivity)
        return top as ModifyMeetingPswActivity
    }

    private fun confirm(password: String) {
        AppDriver.view<EditText>(R.id.et_psw)!!.setText(password)
        AppDriver.click(key("key_confirm"), 2500)
    }

    /** The password the server holds for the meeting. */
    private fun serverPassword(meeting: UnityActivity): String? = runBlocking {
        // Reads the server's copy with the signed-in session, so the check does not rest on what
        // the screen shows; null when no setting or password is held.
        RetrofitClient.service.queryMeetingDetail(AppLocalData.getInstance().loginUserInfo!!.sessionId, meeting.meetingId, null).data.setting?.meetingPwd
    }

    @Test
    fun hostSetsTheMeetingPassword() {
        val meeting = MeetingEntry.join("Locked review")
        security(meeting)
        val modify = modify()
        confirm("4321")
        assertEquals(key("key_edit_success"), ShadowToast.getTextOfLatestToast())
        assertTrue(modify.isFinishing)
        assertEquals("4321", serverPassword(meeting))
        assertTrue("security screen again", AppDriver.top() is MeetSecurityActivity)
    }

    /** Only 4 to 6 characters (or none) are taken: 1 to 3 and more than 6 are refused with the app's message. */
    @Test
    fun passwordOutsideFourToSixCharactersIsRefused() {
        val meeting = MeetingEntry.join("Password rule")
        security(meeting)
        val modify = modify()
        // Two characters is below four, and seven is above six.
        for (password in listOf("12", "1234567")) {
            // Without the reset, the toast of "12" would also pass the check for "1234567".
            ShadowToast.reset()
            confirm(password)
            assertEquals(key("key_digital_pwd"), ShadowToast.getTextOfLatestToast())
            assertFalse(modify.isFinishing)
        }
        assertNull(serverPassword(meeting))
    }

    /** A security switch changes the room's settings; the next visit shows the room as changed. */
    @Test
    fun securitySwitchChangesTheRoom() {
        val meeting = MeetingEntry.join("Camera rule")
        val first = security(meeting)
        val camera = AppDriver.view<CompoundButton>(R.id.switch_open_video)!!
        // The starting state is read, not assumed, so the test holds for either default.
        val before = camera.isChecked
        AppDriver.click(camera)
        // A fresh security screen reads the setting anew, so the check cannot pass on the clicked
        // switch's own state.
        first.finish()
        AppDriver.settle()
        security(meeting)
        assertEquals(!before, AppDriver.view<CompoundButton>(R.id.switch_open_video)!!.isChecked)
    }
}
