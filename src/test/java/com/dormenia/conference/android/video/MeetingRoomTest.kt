package com.dormenia.conference.android.video

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.lzf.easyfloat.EasyFloat
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.engine.RTCEngineImpl
import com.symeren.rtcenginekit.helper.EngineCallbackJniHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowSettings
import org.robolectric.annotation.Config

/** Entering, leaving and ending a meeting; the user's own microphone, camera and audio route; the floating window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingRoomTest : WithOtherMembers() {
    @Test
    fun enterAndLeaveAMeeting() {
        val room = InMeeting.join("Room enter and leave")
        val id = room.intent.getStringExtra("meeting_id")!!
        assertEquals(1, detail(id).attendees!!.first { it.userId == me }.status)
        // The first in the room hosts it: the bottom button ends rather than leaves.
        assertEquals(InMeeting.key("key_end"), AppDriver.view<TextView>(R.id.tv_end)!!.text.toString())
        AppDriver.click(InMeeting.key("key_end"))
        AppDriver.click(InMeeting.key("key_leave_meeting"), 3000)
        assertTrue(room.isFinishing)
        val after = detail(id)
        assertEquals(2, after.attendees!!.first { it.userId == me }.status)
        assertNotEquals("left, not ended", 2, after.status)
    }

    @Test
    fun hostLeavingHandsTheHostOverToWhoStays() {
        val meeting = Backend.bookMeeting("Room hand over")
        val room = InMeeting.joinBooked(meeting)
        val other = other(meeting)
        AppDriver.click(InMeeting.key("key_end"))
        AppDriver.click(InMeeting.key("key_leave_meeting"), 3000)
        assertTrue(other.events.toString(), other.saw("presenter ${other.userId}"))
        assertTrue(other.events.toString(), other.saw("left $me 0"))
        assertTrue(room.isFinishing)
        assertEquals(1, detail(meeting.meetingId!!).status)
    }

    @Test
    fun hostLeavingPicksTheNewHostAmongTheOthers() {
        val meeting = Backend.bookMeeting("Room pick a host")
        val room = InMeeting.joinBooked(meeting)
        val first = other(meeting)
        val second = other(meeting, "13800000003")
        AppDriver.click(InMeeting.key("key_end"))
        AppDriver.click(InMeeting.key("key_leave_meeting"), 3000)
        // The picker starts on the first of the others; the host picks the second one.
        AppDriver.click(second.userName)
        AppDriver.click(InMeeting.key("key_designate_and_leave"), 3000)
        assertTrue(second.events.toString(), second.saw("presenter ${second.userId}"))
        assertFalse(first.events.toString(), first.saw("presenter ${first.userId}"))
        assertTrue(room.isFinishing)
    }

    @Test
    fun hostEndingTheMeetingClosesItForEveryone() {
        val meeting = Backend.bookMeeting("Room end")
        val room = InMeeting.joinBooked(meeting)
        val other = other(meeting)
        AppDriver.click(InMeeting.key("key_end"))
        AppDriver.click(InMeeting.key("key_end_the_meeting"))
        AppDriver.click(InMeeting.key("key_end_meeting"), 3000)
        assertTrue(other.events.toString(), other.saw("exit 2"))
        assertTrue(room.isFinishing)
        assertEquals(2, detail(meeting.meetingId!!).status)
    }

    /** The meeting engine, which keeps the callback the screen hands it: the test reports what the network does to it. */
    private class WatchedEngine : RTCEngineImpl() {
        lateinit var screen: KLRTCEngineCallback
        override fun setCallback(callback: KLRTCEngineCallback?) {
            screen = callback!!
            super.setCallback(callback)
        }
    }

    @Test
    fun aLostConnectionOffersToRejoinAndRejoins() {
        val engine = WatchedEngine()
        KLRTCEngine::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, engine)
        val meeting = Backend.bookMeeting("Room connection lost")
        val room = InMeeting.joinBooked(meeting)
        val other = other(meeting)
        // The network goes and the engine gives up reconnecting: it says so as its native part does.
        EngineCallbackJniHelper(engine.screen).onConnectionLost()
        InMeeting.later(1)
        assertTrue(AppDriver.find(InMeeting.key("key_meeting_net_error")) != null)
        // Reconnect: the meeting still runs, so the screen enters the room again and the others see it back.
        AppDriver.click(InMeeting.key("key_relink"), 3000)
        assertTrue(other.events.toString(), other.saw("enter $me"))
        assertTrue(AppDriver.find(InMeeting.key("key_meeting_net_error")) == null)
        assertFalse(room.isFinishing)
    }

    @Test
    fun ownMicrophoneCameraAndAudioRoute() {
        // A phone: it has an earpiece besides the speaker.
        shadowOf(AppDriver.app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val meeting = Backend.bookMeeting("Room own media")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        fun text(id: Int) = AppDriver.view<TextView>(id)!!.text.toString()
        // The microphone: the label turns, and the other member hears it start or stop.
        val mic = text(R.id.tv_audio_text)
        AppDriver.click(mic)
        assertNotEquals(mic, text(R.id.tv_audio_text))
        AppDriver.click(text(R.id.tv_audio_text))
        assertEquals(mic, text(R.id.tv_audio_text))
        assertTrue(other.events.toString(), other.saw("audio $me false") && other.saw("audio $me true"))
        // The camera: on at entry (the switch shows), then off; the other member sees it stop.
        AppDriver.clickId(R.id.iv_switch_front)
        val video = text(R.id.tv_close_video)
        AppDriver.click(video)
        assertNotEquals(video, text(R.id.tv_close_video))
        assertTrue(other.events.toString(), other.saw("video $me false"))
        assertTrue(AppDriver.view<View>(R.id.iv_switch_front) == null)
        // The audio route: with speaker and earpiece, a tap switches to the other one.
        val audio = AppDriver.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val speaker = audio.isSpeakerphoneOn
        AppDriver.clickId(R.id.iv_switch_audio)
        assertNotEquals(speaker, audio.isSpeakerphoneOn)
    }

    @Test
    fun leavingTheAppKeepsTheMeetingInAFloatingWindow() {
        // A user who let the app draw over other apps.
        ShadowSettings.setCanDrawOverlays(true)
        val room = InMeeting.join("Floating window")
        // What the system reports while the meeting screen tops the app's task.
        val am = AppDriver.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().also { it.topActivity = room.componentName })
        shadowOf(am).setAppTasks(listOf(task))
        // Home: the user leaves the app.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnUserLeaving(room)
        instrumentation.callActivityOnPause(room)
        instrumentation.callActivityOnStop(room)
        InMeeting.later(2)
        assertTrue("floating window expected", EasyFloat.isShow("FloatingView"))
        // Away from the app, the window offers the way back to the meeting.
        assertTrue(AppDriver.view<View>(R.id.ivExpend) != null)
        // Back in the app, the meeting screen shows and the window goes.
        instrumentation.callActivityOnRestart(room)
        instrumentation.callActivityOnStart(room)
        instrumentation.callActivityOnResume(room)
        InMeeting.later(2)
        assertFalse("floating window hidden", EasyFloat.isShow("FloatingView"))
    }
}
