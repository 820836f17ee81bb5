package com.dormenia.conference.android.video

import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J31: the members of a meeting as the host manages them from the member list, and a member's raised hand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingMembersTest {
    private val others = mutableListOf<OtherMember>()

    @After
    fun end() {
        others.forEach { it.engine.exitRoom() }
        AppDriver.reset()
        InMeeting.endJoined()
    }

    private fun other(meeting: MeetingDetailInfo, account: String = "13800000001") =
        OtherMember(account, meeting.meetingId!!).enter().also { others += it; InMeeting.later(1) }

    private val me get() = AppLocalData.getInstance().loginUserInfo!!.userInfo!!.userId

    /** The host's member list, then the row of [member]. */
    private fun memberMenu(member: OtherMember) {
        AppDriver.clickId(R.id.cl_meeting_user, 3000)
        // The list's taps are taken a second apart at the least.
        InMeeting.later(1)
        val row = AppDriver.find(member.userName) ?: error("${member.userName} not in the member list: ${AppDriver.allTexts()}")
        AppDriver.click(row)
    }

    @Test
    fun hostAsksAMutedMemberToUnmuteFromTheList() {
        val meeting = Backend.bookMeeting("Members unmute")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        memberMenu(other)
        AppDriver.clickId(R.id.ll_mute_or_not)
        assertTrue(other.events.toString(), other.saw("toggle microphone true by $me"))
    }

    @Test
    fun hostRemovesAMemberFromTheList() {
        val meeting = Backend.bookMeeting("Members kick")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        memberMenu(other)
        AppDriver.clickId(R.id.ll_kick_out)
        AppDriver.clickId(R.id.tv_right_button, 3000)
        assertTrue(other.events.toString(), other.saw("exit 1"))
    }

    @Test
    fun aForbiddenMicrophoneAsksTheHostForAccess() {
        // The other member organised the meeting, hosts the room and does not let members open their microphones.
        val meeting = Backend.bookMeeting("Members raise hand", "13800000001")
        val host = OtherMember("13800000001", meeting.meetingId!!).enter().also { others += it }
        host.engine.changeRoomSettings(KLRTCRoomSettings().also { it.setAllowUserOpenMicrophone(false) })
        InMeeting.joinBooked(meeting)
        val mic = AppDriver.view<TextView>(R.id.tv_audio_text)!!.text.toString()
        AppDriver.clickId(R.id.cl_mute_clear)
        assertTrue("still muted", mic == AppDriver.view<TextView>(R.id.tv_audio_text)!!.text.toString())
        AppDriver.click(InMeeting.key("key_application"))
        assertTrue(host.events.toString(), host.saw("applied $me 0 true"))
        // Asking opened nothing: the last the host heard of the microphone is that it is off.
        assertTrue(host.events.toString(), host.events.last { it.startsWith("audio $me") } == "audio $me false")
    }
}
