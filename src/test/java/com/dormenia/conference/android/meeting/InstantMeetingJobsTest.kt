package com.dormenia.conference.android.meeting

import android.Manifest
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.FaceCamera
import com.dormenia.conference.android.FaceMeetingActivity
import com.dormenia.conference.android.MeetingSendActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.RealNameMeetingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.UnityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the home screen: instant meeting, real-name meeting, face meeting (MeetingSendActivity's three ways). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstantMeetingJobsTest {
    @After
    fun end() {
        AppDriver.reset()
        MeetingSteps.tidy()
    }

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** Logged in as [account], then the home screen's "initiate" tile. */
    private fun sendScreen(account: String): MeetingSendActivity {
        Account.loggedIn(account)
        val send = AppDriver.click(key("key_home_initiator"), 3000)
        assertTrue("send screen expected, got $send", send is MeetingSendActivity)
        return send as MeetingSendActivity
    }

    private fun meetingOf(top: android.app.Activity): MeetingDetailInfo {
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        @Suppress("DEPRECATION")
        val info = top.intent.getParcelableExtra<MeetingDetailInfo>("meeting_info")!!
        assertEquals(info.meetingId, top.intent.getStringExtra("meeting_id"))
        assertTrue(top.intent.hasExtra("user_info"))
        return info
    }

    /** Without the real-name right (32) the name tile books, queries and joins a meeting at once. */
    @Test
    fun instantMeetingOpensTheMeetingScreen() {
        val send = sendScreen("13800000003")
        val info = meetingOf(AppDriver.click(key("key_quick_meeting_real_name"), 4000))
        assertEquals("30004", info.ownerId)
        assertEquals(String.format(key("key_initiated_meetings_send"), "Basic Tester"), info.title)
        assertTrue(send.isFinishing)
    }

    /** With right 32 the name tile opens the real-name screen: a colleague found by name is the meeting's name. */
    @Test
    fun realNameMeetingForAColleagueFoundByName() {
        sendScreen("13800000002")
        val realName = AppDriver.click(key("key_quick_meeting_real_name"), 2500)
        assertTrue("real-name screen expected, got $realName", realName is RealNameMeetingActivity)
        Account.type(R.id.name_et, "Bob")
        AppDriver.settle(1500)
        AppDriver.click("Bob Li/Engineer")
        val info = meetingOf(AppDriver.click(key("key_detail_meeting_join"), 4000))
        assertEquals(String.format(key("key_initiated_meetings_send"), "Bob Li/Engineer"), info.title)
    }

    /**
     * The face tile asks for the camera first; with it granted, the face meeting screen takes the face in front
     * of the camera to the server, and a meeting under the matched person's name is booked and joined.
     */
    @Test
    @Config(shadows = [FaceCamera.Front::class, FaceCamera.Jpeg::class, FaceCamera.Finder::class])
    fun faceMeetingForTheMatchedFace() {
        FaceCamera.install()
        val send = sendScreen("13800000002")
        assertEquals(send, AppDriver.click(key("key_quick_meeting_face")))
        val asked = shadowOf(send).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        send.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        val face = AppDriver.settle(2000)
        assertTrue("face meeting screen expected, got $face", face is FaceMeetingActivity)
        FaceCamera.surfaceReady(AppDriver.view<android.view.ViewGroup>(R.id.preview_view)!!)
        FaceCamera.showFace()
        val info = meetingOf(AppDriver.settle(4000))
        val me = AppLocalData.getInstance().loginUserInfo!!.userInfo!!
        assertEquals(me.userId, info.ownerId)
        assertEquals(String.format(key("key_initiated_meetings_send"), me.userName), info.title)
        assertTrue(face.isFinishing)
    }
}
