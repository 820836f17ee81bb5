/*
 * The host works the member list (unmute request, removal, copied invitation) and a member asks
 * for microphone access when the room forbids it. Outcomes are read from the events another
 * member's engine recorded, or from the clipboard. Members come from WithOtherMembers, whose
 * cleanup after each test also covers the host added by hand in the last test.
 */
package com.dormenia.conference.android.video

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The members of a meeting as the host manages them from the member list, and a member's raised hand. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingMembersTest : WithOtherMembers() {
    @Test
    fun hostAsksAMutedMemberToUnmuteFromTheList() {
        val meeting = Backend.bookMeeting("Members unmute")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        InMeeting.memberMenu(other)
        AppDriver.click(InMeeting.key("key_mute_silence"))
        // The request reaches the member as a microphone toggle to true sent by the app's user.
        assertTrue(other.events.toString(), other.saw("toggle microphone true by $me"))
    }

    @Test
    fun hostRemovesAMemberFromTheList() {
        val meeting = Backend.bookMeeting("Members kick")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        InMeeting.memberMenu(other)
        AppDriver.click(InMeeting.key("key_remove_meeting"))
        // The same text is clicked twice: first the menu entry, then the confirming button, which
        // carries the same label.
        AppDriver.click(InMeeting.key("key_remove_meeting"), 3000)
        // The removed member's own engine must report leaving the room, with reason 1.
        assertTrue(other.events.toString(), other.saw("exit 1"))
    }

    @Test
    fun aPersonalHostsInviteCopiesTheMeetingDetails() {
        val meeting = Backend.bookMeeting("Members copy invitation")
        InMeeting.joinBooked(meeting)
        InMeeting.memberList()
        AppDriver.click(InMeeting.key("key_copy_message"))
        val clipboard = AppDriver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // Only the digits of the copied text are compared, so spacing or separators in the meeting
        // number do not matter.
        assertTrue(copied, copied.filter { it.isDigit() }.contains(meeting.virtualId!!))
    }

    @Test
    fun aForbiddenMicrophoneAsksTheHostForAccess() {
        // The other member organised the meeting, hosts the room and does not let members open their microphones.
        val meeting = Backend.bookMeeting("Members raise hand", "13800000001")
        // Added to others so that cleanup takes it out of the room; unlike other, no second is let
        // pass here.
        val host = OtherMember("13800000001", meeting.meetingId!!).enter().also { others += it }
        // The room forbids members' microphones before the app's user joins, so the user enters
        // under that setting.
        host.engine.changeRoomSettings(KLRTCRoomSettings().also { it.setAllowUserOpenMicrophone(false) })
        InMeeting.joinBooked(meeting)
        val mic = AppDriver.view<TextView>(R.id.tv_audio_text)!!.text.toString()
        AppDriver.click(mic)
        // An unchanged label means the tap did not open the microphone.
        assertTrue("still muted", mic == AppDriver.view<TextView>(R.id.tv_audio_text)!!.text.toString())
        AppDriver.click(InMeeting.key("key_application"))
        // The host must receive an access request from the app's user, for media type 0.
        assertTrue(host.events.toString(), host.saw("applied $me 0 true"))
        // Asking opened nothing: the last the host heard of the microphone is that it is off.
        assertTrue(host.events.toString(), host.events.last { it.startsWith("audio $me") } == "audio $me false")
    }
}
