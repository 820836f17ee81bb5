package com.dormenia.conference.android.video

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.HideHistoryReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCEngineCallback
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import com.symeren.rtcenginekit.api.KLRTCUserInfo
import com.symeren.rtcenginekit.engine.RTCEngineImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the meeting tests do as a user: book a meeting on the stand-in server, then from the home screen
 * join it by number and wait on the meeting screen until the room is entered. Test classes that use it
 * run on a tall screen (@Config(qualifiers = "h2000dp")) so that the home tiles stay on screen.
 */
object InMeeting {
    fun key(k: String): String = LanguageManager.getInstance().getValueByKey(k)

    /** Books [title] for [account] (before the app logs in: one device per account) and joins it. */
    fun join(title: String, account: String = "13800000002", grantMedia: Boolean = true): UnityActivity =
        joinBooked(Backend.bookMeeting(title, account), account, grantMedia)

    /** Logs [account] in, then home → Join meeting → the meeting's number → the meeting screen in the room. */
    fun joinBooked(meeting: MeetingDetailInfo, account: String = "13800000002", grantMedia: Boolean = true): UnityActivity {
        joined += meeting.meetingId!!
        // A user who allowed camera, microphone, Bluetooth and phone state before: the screen asks for nothing.
        if (grantMedia) shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.READ_PHONE_STATE)
        Account.loggedIn(account)
        val join = AppDriver.click(key("key_digest_meeting_join"), 2500)
        assertTrue("join screen expected, got $join", join is JoinMeetingActivity)
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText(meeting.virtualId)
        val top = AppDriver.clickId(R.id.cl_join_meeting_btn, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        // What the screen does a moment after entering (the host's role, the camera's readiness) runs then.
        later(2)
        return top as UnityActivity
    }

    private val joined = mutableListOf<String>()

    /**
     * Ends the meetings joined here, as their organiser (the user logged in), so that the home list that
     * the whole suite shares does not fill with meetings in progress, and hides them from the history list.
     * Called after each test.
     */
    fun endJoined() {
        val session = com.dormenia.conference.android.base.AppLocalData.getInstance().loginUserInfo?.sessionId
        for (id in joined) runCatching { runBlocking { RetrofitClient.service.endMeet(session, id, null) } }
        // Nor the history list with them.
        runCatching { runBlocking { RetrofitClient.service.hideHistory(HideHistoryReq(joined.toMutableList(), null, session)) } }
        joined.clear()
    }

    /** The member list, from the bottom bar's entry ("Participants(n)"). */
    fun memberList() {
        AppDriver.click(AppDriver.allTexts().first { it.startsWith(key("key_meeting_invite") + "(") }, 3000)
        // The list's taps are taken a second apart at the least.
        later(1)
    }

    /** The host's member list, then the row of [member]. */
    fun memberMenu(member: OtherMember) {
        memberList()
        val row = AppDriver.find(member.userName) ?: error("${member.userName} not in the member list: ${AppDriver.allTexts()}")
        AppDriver.click(row)
    }

    /** Lets [seconds] pass on the main looper's clock (delayed work runs), then lets the app react. */
    fun later(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppDriver.settle(500)
    }
}

/**
 * Another participant of the same meeting: signs in on the stand-in server, joins the meeting there and
 * enters its room with an engine of its own, as that participant's app would; [events] keeps what its
 * engine reported, one line each.
 */
class OtherMember(account: String, private val meetingId: String) : KLRTCEngineCallback {
    private val login = Backend.signIn(account)
    val userId: String = login.userInfo!!.userId!!
    val userName: String = login.userInfo!!.userName!!
    val engine = RTCEngineImpl()
    val events = mutableListOf<String>()

    fun enter(): OtherMember {
        runBlocking { RetrofitClient.service.joinMeeting(login.sessionId, meetingId, null, null, null, null) }
        engine.initialize(AppDriver.app, KLRTCEngine.Config())
        engine.setCallback(this)
        engine.enterRoom(meetingId, KLRTCUserInfo().also { it.userId = userId; it.userName = userName; it.role = 1 })
        return this
    }

    fun saw(event: String) = events.any { it.startsWith(event) }

    override fun onExitRoom(reason: Int) { events += "exit $reason" }
    override fun onUserEnter(userInfo: KLRTCUserInfo) { events += "enter ${userInfo.userId}" }
    override fun onUserExit(peer: String?, reason: Int) { events += "left $peer $reason" }
    override fun onPresenterChanged(user: String?, from: String?, to: String?) { events += "presenter $to" }
    override fun onUserAudioAvailable(user: String?, streamType: Int, available: Boolean) { events += "audio $user $available" }
    override fun onUserVideoAvailable(user: String?, streamType: Int, available: Boolean, layer: Int) { events += "video $user $available" }
    override fun onToggleMicrophone(tag: String?, enable: Boolean, user: String?) { events += "toggle microphone $enable by $user" }
    override fun onToggleCamera(tag: String?, enable: Boolean, user: String?) { events += "toggle camera $enable by $user" }
    override fun OnUserMediaAccessApplied(user: String?, mediaType: Int, apply: Boolean) { events += "applied $user $mediaType $apply" }
    override fun onMuteAll(enable: Boolean, teacherId: String?) { events += "mute all $enable by $teacherId" }
    override fun onRoomSettingsChanged(settings: KLRTCRoomSettings) {
        events += "settings mute ${settings.isAllMute} microphone ${settings.isAllowUserOpenMicrophone}"
    }
    override fun onUserRoleChanged(peer: String?, roleType: Int) { events += "role $peer $roleType" }
    override fun OnMediaAccessReplied(mediaType: Int, enable: Boolean) { events += "replied $mediaType $enable" }
    override fun OnSignalingExtendMsg(signalingType: Int, jsonArray: String?) { events += "signal $signalingType $jsonArray" }
}

/**
 * The in-meeting test classes whose meetings other accounts enter: after each test those members leave, the app is
 * reset and the meetings the test joined end.
 */
abstract class WithOtherMembers {
    protected val others = mutableListOf<OtherMember>()

    @After
    fun end() {
        others.forEach { it.engine.exitRoom() }
        AppDriver.reset()
        InMeeting.endJoined()
    }

    protected fun other(meeting: MeetingDetailInfo, account: String = "13800000001") =
        OtherMember(account, meeting.meetingId!!).enter().also { others += it; InMeeting.later(1) }

    protected val me get() = AppLocalData.getInstance().loginUserInfo!!.userInfo!!.userId

    protected fun detail(id: String): MeetingDetailInfo = runBlocking {
        RetrofitClient.service.queryMeetingDetail(AppLocalData.getInstance().loginUserInfo!!.sessionId, id, null, null).data
    }
}
