/*
 * Each test books a meeting through Backend, joins it from the home screen as the app's user,
 * brings in other members whose own engines record what they receive, and then works the member
 * list or the request list. Results are checked in two ways: by the prefix of a line in a member's
 * events (saw), or by the meeting's attendees as the server now reports them. WithOtherMembers
 * supplies other, detail and me, and after each test it takes the members out of the room, resets
 * the app and ends the joined meetings.
 */
package com.dormenia.conference.android.video

import android.view.View
import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.user.ContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The member list's other controls: mute all, rename, co-host and host hand-over from the list, invite, and the raised-hand list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MeetingMembersMoreTest : WithOtherMembers() {
    /**
     * Queries the meeting detail afresh with the logged-in session, so renames and invites made
     * during the test are visible; the !! fails the test if the server sends no attendee list.
     */
    private fun attendees(meeting: MeetingDetailInfo) = detail(meeting.meetingId!!).attendees!!

    @Test
    fun hostMutesAllWithoutSelfUnmuteThenUnmutesAll() {
        val meeting = Backend.bookMeeting("Members mute all")
        InMeeting.joinBooked(meeting)
        // other enters the room with its own engine and then lets one second pass, so the host's
        // screen has seen the member before the list is opened.
        val other = other(meeting)
        InMeeting.memberList()
        AppDriver.click(InMeeting.key("key_all_slience"))
        // Members may not unmute themselves: the box starts from the room's setting (allowed) and is unticked.
        AppDriver.click(InMeeting.key("key_allow_myself"))
        AppDriver.click(InMeeting.key("key_confirm"), 3000)
        // The expected line carries me, the logged-in user's id, so the mute-all must reach the
        // member as coming from the app's user.
        assertTrue(other.events.toString(), other.saw("mute all true by $me"))
        // The settings line records both room flags; unticking the box is what turns microphone to
        // false.
        assertTrue(other.events.toString(), other.saw("settings mute true microphone false"))
        // The list is opened again through the bottom bar entry before mute-all is cancelled.
        InMeeting.memberList()
        AppDriver.click(InMeeting.key("key_cancel_all_slience"), 3000)
        assertTrue(other.events.toString(), other.saw("mute all false by $me"))
    }

    @Test
    fun hostRenamesAMemberInTheMeeting() {
        val meeting = Backend.bookMeeting("Members rename")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        InMeeting.memberMenu(other)
        AppDriver.click(InMeeting.key("key_modify_name"))
        AppDriver.view<EditText>(R.id.et_user_name)!!.setText("Guest Speaker")
        AppDriver.click(InMeeting.key("key_confirm"), 3000)
        // The new name is looked for in the server's remarkName for that member's id, not on the
        // screen.
        assertEquals("Guest Speaker", attendees(meeting).first { it.userId == other.userId }.remarkName)
    }

    @Test
    fun hostMakesAMemberCoHostThenHandsTheHostOver() {
        val meeting = Backend.bookMeeting("Members roles")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        InMeeting.memberMenu(other)
        AppDriver.click(InMeeting.key("key_set_manager"), 3000)
        assertTrue(other.events.toString(), other.saw("role ${other.userId} 4"))
        InMeeting.memberMenu(other)
        // Handing the host over needs a confirmation, unlike the co-host step above.
        AppDriver.click(InMeeting.key("key_set_master"))
        AppDriver.click(InMeeting.key("key_confirm"), 3000)
        assertTrue(other.events.toString(), other.saw("presenter ${other.userId}"))
    }

    @Test
    fun anOrganisationHostInvitesAColleagueFromContacts() {
        val meeting = Backend.bookMeeting("Members invite", "13900000001")
        // The meeting is booked and joined under the same account, 13900000001, so its user is the
        // host who invites.
        InMeeting.joinBooked(meeting, "13900000001")
        InMeeting.memberList()
        val contacts = AppDriver.click(InMeeting.key("key_invite"), 3000)
        assertTrue("contacts expected, got $contacts", contacts is ContactsActivity)
        // A department row's arrow area opens its members.
        var row = AppDriver.find("Research") ?: error("no department Research: ${AppDriver.allTexts()}")
        // Climbs the parents from the department's text to the row with id item_id, so that the
        // click below lands on that row's cl_meeting_status child.
        while (row.id != R.id.item_id) row = row.parent as android.view.View
        AppDriver.click(row.findViewById(R.id.cl_meeting_status), 2500)
        AppDriver.click("Bob Li")
        // tv_right closes the contact picker and must bring the meeting screen back on top.
        val back = AppDriver.clickId(R.id.tv_right, 3000)
        assertTrue("meeting expected back, got $back", back is UnityActivity)
        assertTrue(attendees(meeting).any { it.userName == "Bob Li" })
    }

    @Test
    fun hostApprovesARaisedHandFromTheRequestList() {
        val meeting = Backend.bookMeeting("Members requests")
        InMeeting.joinBooked(meeting)
        val other = other(meeting)
        // The member asks for media type 0; the host's approval must come back as a reply with
        // that same type.
        other.engine.applyMediaAccess(0, true) { }
        InMeeting.later(1)
        AppDriver.clickId(R.id.iv_ringing_msg, 3000)
        assertTrue("no request from ${other.userName}: ${AppDriver.allTexts()}", AppDriver.find(other.userName) != null)
        AppDriver.click(InMeeting.key("key_approve"))
        assertTrue(other.events.toString(), other.saw("replied 0 true"))
        // The member list opens after the request list was used (its panel is placed once, not on every layout pass).
        InMeeting.memberList()
        assertTrue(AppDriver.allTexts().toString(), AppDriver.find(InMeeting.key("key_all_slience")) != null)
    }

    @Test
    fun approvingATranscriptionRequestLeavesARaisedHandPending() {
        val meeting = Backend.bookMeeting("Members mixed requests")
        InMeeting.joinBooked(meeting)
        // The host has chosen not to be prompted for transcription requests in this meeting.
        AppLocalData.getInstance().setTransterApplyShow(meeting.meetingId!!, true)
        // Two members on different accounts, each sending one kind of request below.
        val hand = other(meeting, "13800000003")
        val transcription = other(meeting)
        hand.engine.applyMediaAccess(0, true) { }
        transcription.engine.applyMediaAccess(2, true) { }
        InMeeting.later(1)
        AppDriver.clickId(R.id.iv_ringing_msg, 3000)
        var row = AppDriver.find(transcription.userName) ?: error("no request from ${transcription.userName}: ${AppDriver.allTexts()}")
        // Climbs to the request's cb_root row so that tv_agree is the one for the transcription
        // request and not the raised hand.
        while (row.id != R.id.cb_root) row = row.parent as View
        AppDriver.click(row.findViewById(R.id.tv_agree))
        assertTrue(transcription.events.toString(), transcription.saw("replied 2 true"))
        // No reply of any value reached the raised hand, so approving the other request left it
        // unanswered.
        assertFalse(hand.events.toString(), hand.saw("replied 0"))
    }
}
