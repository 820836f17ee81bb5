/*
 * Opens a dialog with the attendee's current name filled in. Confirm trims the text, rejects an
 * empty result or a missing userId with a toast, and otherwise posts a ChangeNameEvent. The dialog
 * stays open after posting. It closes only when close_name_pop_key fires, through an observer
 * added in onCreate and removed either when it fires or in onDestroy.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.base.widget.CustomEdit
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.event.ChangeNameEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView

/**
 * Renames an attendee in this meeting (their own name, or another's by the host). The new name goes
 * out on change_name_key; the meeting screen calls remarkName and posts close_name_pop_key on success,
 * which closes this popup. The meeting id is the screen's own, so it is not kept here.
 */
class ChangeMeetUserNamePopup(
    context: Context,
    meetingId: String,
    private val isSelf: Boolean,
    private val user: AttendeesList
) : CenterPopupView(context) {

    /**
     * The observer removes itself before dismissing, so a second close event has nothing to act
     * on. Any posted value closes the dialog, and the value itself is ignored.
     */
    private val closeObserver = object : Observer<String> {
        override fun onChanged(value: String) {
            LiveEventBus.get<String>("close_name_pop_key").removeObserver(this)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_change_meet_user_name

    override fun onCreate() {
        super.onCreate()
        val etUserName = findViewById<CustomEdit>(R.id.et_user_name)
        // When isSelf is true the heading uses key_modify_name; otherwise it uses key_edit_name.
        findViewById<CustomText>(R.id.tv_content).text = LanguageManager.getInstance()
            .getValueByKey(if (isSelf) "key_modify_name" else "key_edit_name")
        etUserName.setText(user.userName)
        findViewById<ImageView>(R.id.iv_close_circle).setOnClickListener { etUserName.setText("") }
        findViewById<CustomText>(R.id.tv_left_button).setOnClickListener { dismiss() }
        findViewById<CustomText>(R.id.tv_right_button).setOnClickListener {
            // Trimming means "  Ann " is sent as "Ann", and a name made only of spaces counts as
            // empty.
            val name = etUserName.text?.toString()?.trim()
            // A missing userId gets the same toast as a bad name, because the event cannot be
            // addressed without it.
            if (name.isNullOrEmpty() || user.userId == null) {
                toast(LanguageManager.getInstance().getValueByKey("key_enter_correct_name"))
                return@setOnClickListener
            }
            LiveEventBus.get<ChangeNameEvent>("change_name_key").post(ChangeNameEvent(user.userId!!, name))
        }
        // observeForever is not tied to a lifecycle, so the observer must be removed by hand in
        // onDestroy if no close event arrives.
        LiveEventBus.get<String>("close_name_pop_key").observeForever(closeObserver)
    }

    override fun onDestroy() {
        LiveEventBus.get<String>("close_name_pop_key").removeObserver(closeObserver)
        super.onDestroy()
    }
}
