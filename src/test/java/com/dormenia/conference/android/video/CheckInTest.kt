package com.dormenia.conference.android.video

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.FaceCamera
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.CheckInReq
import com.dormenia.conference.android.base.http.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Check-in in the meeting: the host's check-in list, a member's check-in on entering, the face the camera takes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h12000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInTest {
    @After
    fun end() = MeetingEntry.finish()

    private fun key(k: String) = MeetingEntry.key(k)

    /** A member checked in by face (the picture their meeting screen sends); the host, who owns the meeting, is not checked in. */
    @Test
    fun hostSeesWhoCheckedInByFace() {
        MeetingEntry.join("Roll call", others = listOf("13800000001")) { session, meetingId ->
            runBlocking { RetrofitClient.service.checkIn(CheckInReq(meetingId = meetingId, sessionId = session, image = "face-jpeg-base64")) }
        }
        MeetingEntry.more()
        AppDriver.click(key("key_common_sign"), 2500)
        val texts = AppDriver.texts(AppDriver.windows().last())
        assertTrue(texts.toString(), texts.contains("Tester") && texts.contains(key("key_face_signin")))
        assertFalse(texts.toString(), texts.contains(key("key_auto_sigin")))
    }

    /**
     * The host is not checked in on entering; the meeting screen checks the face its own camera shows, as the
     * server's check-in schedule asks (at once, then later), and the server records a face check-in.
     */
    @Test
    @Config(shadows = [FaceCamera.Front::class, FaceCamera.Jpeg::class, FaceCamera.Finder::class])
    fun hostIsCheckedInByTheFaceTheCameraShows() {
        FaceCamera.install()
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.READ_PHONE_STATE)
        val meetingId = MeetingEntry.join("Roll by face").intent.getStringExtra("meeting_id")
        // The camera opens on its own thread once the room is entered.
        for (i in 0 until 20) if (FaceCamera.Front.streaming == null) AppDriver.settle(250)
        FaceCamera.showFace()
        AppDriver.settle(2000)
        val session = AppLocalData.getInstance().loginUserInfo!!.sessionId
        val list = runBlocking { RetrofitClient.service.checkInList(CheckInReq(meetingId = meetingId, sessionId = session)).data }
        val me = list?.checkInUserInfos?.singleOrNull() ?: error("no check-in: $list")
        assertEquals(1, me.checkInType)
    }

    @Test
    fun memberIsCheckedInOnEntering() {
        val meeting = MeetingEntry.join("Roll on entry", account = "13800000001")
        val list = runBlocking {
            RetrofitClient.service.checkInList(CheckInReq(meetingId = meeting.meetingId, sessionId = AppLocalData.getInstance().loginUserInfo!!.sessionId)).data
        }
        val me = list?.checkInUserInfos?.singleOrNull { it.userName == "Tester" } ?: error("no check-in: $list")
        assertEquals(0, me.checkInType)
    }
}
