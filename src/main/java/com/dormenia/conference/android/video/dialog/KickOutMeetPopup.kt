/*
 * Shows a centered confirmation popup for removing an attendee from the meeting, with the
 * attendee's name highlighted in the message. Cancel closes the popup and notifies the caller's
 * listener. Confirm does not use the listener; it posts a KickOutUserEvent on the "kick_user_key"
 * LiveEventBus channel, so removal is handled by whoever observes that key. The checkbox state is
 * negated and carried in the event.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.TextSpanUtil
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.event.KickOutUserEvent
import com.lxj.xpopup.core.CenterPopupView

class KickOutMeetPopup(
    context: Context,
    meetUser: AttendeesList,
    onClickListener: View.OnClickListener
) :
    CenterPopupView(context) {
    private var mOnClickListener: View.OnClickListener? = null
    /**
     * Must have a non-null userId by the time confirm is tapped, because the event construction
     * unwraps it with !!.
     */
    private var mClickedUser: AttendeesList? = null

    init {
        mOnClickListener = onClickListener
        mClickedUser = meetUser
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_kick_out_meet
    }

    override fun onCreate() {
        super.onCreate()
        val tvLeftButton = findViewById<CustomText>(R.id.tv_left_button)
        val tvRightButton = findViewById<CustomText>(R.id.tv_right_button)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val llCheckbox = findViewById<LinearLayout>(R.id.ll_checkbox)
        val checkbox = findViewById<CheckBox>(R.id.checkbox)

//        将 mClickedUser.userName 变色
        val textNoMute =
            String.format(
                LanguageManager.getInstance().getValueByKey("key_remove_the_meeting_as"),
                mClickedUser?.userName
            )
        val spannableString = SpannableStringBuilder(textNoMute)
        // Colors only the first occurrence of the name. A null name is formatted as "null" but
        // searched as "", which matches at index 0 with zero length, so the text is set with no
        // visible color. If the localized string does not contain the name, tvContent keeps its
        // layout text.
        if (textNoMute.contains(mClickedUser?.userName ?: "")) {
            val i: Int = textNoMute.indexOf(mClickedUser?.userName ?: "")
            val color = ResourceUtil.getColor(context, com.dormenia.conference.android.base.R.color.color_165DFF)
            TextSpanUtil.setSourceColor(
                spannableString, color, i, i + (mClickedUser?.userName
                    ?: "").length
            )
            tvContent?.text = spannableString
        }


        // Makes the whole row a tap target for the checkbox.
        llCheckbox.setOnClickListener {
            checkbox.isChecked = !checkbox.isChecked
        }

        // Dismisses first and then hands the button view to the caller's listener.
        tvLeftButton.setOnClickListener {
            dismiss()
            mOnClickListener!!.onClick(tvLeftButton)
        }
        tvRightButton.setOnClickListener {
            dismiss()
            // The first event argument is the inverse of the checkbox state, so an unchecked box
            // sends true.
            LiveEventBus.get<KickOutUserEvent>("kick_user_key")
                .post(KickOutUserEvent(!checkbox.isChecked, mClickedUser!!.userId!!))
        }
    }
}
