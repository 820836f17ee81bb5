package com.dormenia.conference.android.meeting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.Backend
import com.dormenia.conference.android.JoinMeetingActivity
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** What the meeting tests do as users: book as an organiser, find a meeting on the home screen, join by number. */
object MeetingSteps {
    /** Booked by [organiser] (another organisation than 13800000002's) from now for an hour, open to outsiders unless [info] says otherwise; [also] runs with the organiser's session and the meeting id. */
    fun book(title: String, info: AddMeetingInfo.() -> Unit = {}, also: suspend (String, String) -> Unit = { _, _ -> },
             organiser: String = "13900000003"): MeetingDetailInfo = runBlocking {
        val session = Backend.signIn(organiser).sessionId!!
        val now = System.currentTimeMillis() / 1000
        val id = RetrofitClient.service.orderMeeting(AddMeetingInfo(sessionId = session, title = title, beginTime = now,
            endTime = now + 3600, inviteOutside = true).apply(info)).data.meetingId!!
        also(session, id)
        RetrofitClient.service.queryMeetingDetail(session, id, null, null).data
    }

    /** The row of the meeting titled [title] on the home screen (the view that holds its detail and join parts), scrolled into view. */
    fun row(title: String): View {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RecyclerView) lists += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        AppDriver.windows().forEach { walk(it) }
        for (list in lists) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (AppDriver.find(title) != null) break
            list.scrollToPosition(i)
            AppDriver.settle(50)
        }
        var row: View = AppDriver.find(title) ?: error("no \"$title\" on the home screen: ${AppDriver.allTexts()}")
        while (row.findViewById<View>(R.id.cl_left_meeting_info) == null || row.findViewById<View>(R.id.cl_right_meeting_info_tv) == null) row = row.parent as View
        return row
    }

    /** Logged in (first time), the join screen from home with [number] typed; the join button's outcome. */
    fun joinByNumber(number: String?): Activity {
        if (AppDriver.open().none { it is JoinMeetingActivity }) {
            Account.loggedIn()
            AppDriver.click(LanguageManager.getInstance().getValueByKey("key_digest_meeting_join"), 2500)
        }
        AppDriver.view<EditText>(R.id.meeting_number_et)!!.setText(number)
        return AppDriver.click(LanguageManager.getInstance().getValueByKey("key_digest_meeting_join"), 3000)
    }

    /** The schedule tile of the home screen (logged in first as [account] when given) with [title] typed. */
    fun schedule(title: String, account: String? = null): OrderMeetingActivity {
        account?.let { Account.loggedIn(it) }
        val order = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_order_meeting_schedule"), 2500)
        assertTrue("schedule screen expected, got $order", order is OrderMeetingActivity)
        AppDriver.view<EditText>(R.id.tv_meeting_title_name)!!.setText(title)
        return order as OrderMeetingActivity
    }

    /** The schedule screen's bottom button, tapped on its word ([key]: Schedule meeting, or Save when editing). */
    fun submit(key: String = "key_order_meeting_schedule", ms: Long = 3000): Activity {
        val word = AppDriver.view<ViewGroup>(R.id.sl_bottom)!!.findViewById<TextView>(R.id.tv_join_meeting)
        assertEquals(LanguageManager.getInstance().getValueByKey(key), word.text.toString())
        return AppDriver.click(word, ms)
    }

    /** The signed-in user's upcoming meeting titled [title], as the server holds it. */
    fun upcoming(title: String): MeetingDetailInfo? = runBlocking {
        RetrofitClient.service.getMeetingData(AppLocalData.getInstance().loginUserInfo!!.sessionId).data!!.flatten()
    }.lastOrNull { it.title == title }

    /**
     * Ends or cancels what [accounts] organised and is still upcoming or running: the server is shared by the
     * whole run, and later test classes find their meetings on short home lists.
     */
    fun tidy(vararg accounts: String = arrayOf("13800000002", "13800000003", "13900000001", "13900000003")) = runBlocking {
        for (account in accounts) {
            val login = Backend.signIn(account)
            for (m in RetrofitClient.service.getMeetingData(login.sessionId).data.orEmpty().flatten()) {
                if (m.ownerId != login.userInfo?.userId) continue
                runCatching {
                    if (m.status == 0) RetrofitClient.service.cancelMeeting(login.sessionId, m.meetingId)
                    else RetrofitClient.service.endMeet(login.sessionId, m.meetingId, null)
                }
            }
        }
    }
}
