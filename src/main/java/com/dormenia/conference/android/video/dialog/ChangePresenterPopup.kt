/*
 * Centered dialog asking the user to confirm making the clicked attendee the host, using a
 * localized prompt filled with that attendee's name. The left button closes the dialog and
 * forwards the click to the caller. The right button closes it and posts the attendee's user id on
 * the change_presenter_key event bus channel, so subscribers perform the change.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.core.CenterPopupView

class ChangePresenterPopup(
    context: Context,
    clickUser: AttendeesList,
    onClickListener: View.OnClickListener,
) :
    CenterPopupView(
        context
    ) {
    private var mOnClickListener: View.OnClickListener = onClickListener
    private var mClickUser: AttendeesList = clickUser
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_presenter
    }

    override fun onCreate() {
        super.onCreate()
        val leftButton = findViewById<TextView>(R.id.tv_left_button)
        val rightButton = findViewById<TextView>(R.id.tv_right_button)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        // The localized template's format slot receives the attendee's userName.
        var content =
            String.format(LanguageManager.getInstance().getValueByKey("key_make_the_host_as"),mClickUser.userName);
        var highlight = LanguageManager.getInstance().getValueByKey("key_name_empty_check");
        tvContent.setText(content);
        leftButton.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(leftButton)
        }
        rightButton.setOnClickListener {
            dismiss()
            // Confirmation goes through the event bus rather than the click listener, so the
            // caller's listener only hears the left button.
            LiveEventBus.get<Any?>("change_presenter_key").post(mClickUser.userId)
        }
    }
}
