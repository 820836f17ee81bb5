package com.dormenia.conference.android.video

import android.Manifest
import android.view.View
import android.widget.EditText
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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
        // A user who allowed camera and microphone before: the screen asks for nothing.
        if (grantMedia) shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Account.loggedIn(account)
        val join = AppDriver.click(key("key_digest_meeting_join"), 2500)
        assertTrue("join screen expected, got $join", join is JoinMeetingActivity)
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText(meeting.virtualId)
        val top = AppDriver.clickId(R.id.cl_join_meeting_btn, 4000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        return top as UnityActivity
    }
}
