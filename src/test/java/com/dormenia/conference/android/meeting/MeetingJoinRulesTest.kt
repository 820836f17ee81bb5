/*
 * Drives the join-by-number checks: meetings are booked through the server API by 13900000003, and
 * 13800000002 joins them from the home screen. MeetingSteps.book creates each meeting and reads
 * its detail back. joinByNumber types its virtualId on the join screen. Each refusal is then
 * checked by the latest toast, compared with the app's own word for that key.
 */
package com.dormenia.conference.android.meeting

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.RetrofitClient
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
import org.robolectric.shadows.ShadowToast

/**
 * The checks the app makes before it joins by number: password, ended or cancelled meeting, organisation
 * only, for meetings organised in another organisation (13900000003) and joined by 13800000002.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingJoinRulesTest {
    /**
     * Runs after every test because the server is shared by the whole run: tidy ends or cancels
     * what the test accounts organised.
     */
    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    @Test
    fun passwordIsAskedOfOutsidersAndAWrongOneIsRefused() {
        // The lambda is applied after book's defaults, so it only adds the password; joining then
        // stops on the join screen to ask for it.
        val meeting = MeetingSteps.book("Locked room", { meetingPwd = "2468" })
        assertTrue(MeetingSteps.joinByNumber(meeting.virtualId) is JoinMeetingActivity)
        // The password is typed into the field with id phone_et; 1357 is not 2468, so confirming
        // must keep the join screen and raise the password error.
        Account.type(R.id.phone_et, "1357")
        assertTrue(AppDriver.click(key("key_home_confirm")) is JoinMeetingActivity)
        assertEquals(key("key_join_meeting_pwd_err"), ShadowToast.getTextOfLatestToast())
        Account.type(R.id.phone_et, "2468")
        val top = AppDriver.click(key("key_home_confirm"), 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
    }

    @Test
    fun endedAndCancelledMeetingsAreNotJoined() {
        val cancelled = MeetingSteps.book("Called off", also = { s, id -> RetrofitClient.service.cancelMeeting(s, id) })
        // The also block gets the organiser's session and the meeting id; this meeting is joined
        // and then ended, while the first is only cancelled.
        val ended = MeetingSteps.book("Already over", also = { s, id ->
            RetrofitClient.service.joinMeeting(s, id, null, null, null, null)
            RetrofitClient.service.endMeet(s, id, null)
        })
        assertTrue(MeetingSteps.joinByNumber(cancelled.virtualId) is JoinMeetingActivity)
        assertEquals(key("key_common_meeting_cancel"), ShadowToast.getTextOfLatestToast())
        // joinByNumber logs in only while no join screen is open, so this second call reuses that
        // screen and just types the new number.
        assertTrue(MeetingSteps.joinByNumber(ended.virtualId) is JoinMeetingActivity)
        assertEquals(key("key_common_meeting_end"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun organisationOnlyMeetingRefusesOutsiders() {
        // book opens meetings to outsiders by default; turning inviteOutside off makes
        // 13800000002's join fail with the members-only toast.
        val meeting = MeetingSteps.book("Staff only", { inviteOutside = false })
        assertTrue(MeetingSteps.joinByNumber(meeting.virtualId) is JoinMeetingActivity)
        assertEquals(key("key_common_only_members"), ShadowToast.getTextOfLatestToast())
    }
}
