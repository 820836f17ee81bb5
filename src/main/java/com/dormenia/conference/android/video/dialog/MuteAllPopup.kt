/*
 * Asks for confirmation before muting everyone. Cancel dismisses the dialog and hands the left
 * button to the caller's listener. Confirm dismisses it, shows a toast and posts the event along
 * with the checkbox state at the moment of the click.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.event.MuteUnmuteAllEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView

/**
 * Confirms muting everyone. The checkbox says whether attendees may unmute themselves; it starts
 * from the room's current setting. Confirmation goes out on mute_unmute_all_key, cancel goes to
 * the listener.
 */
class MuteAllPopup(
    context: Context,
    private val roomSetting: RoomSetting?,
    private val onClickListener: View.OnClickListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_mute_all

    override fun onCreate() {
        super.onCreate()
        val checkbox = findViewById<CheckBox>(R.id.checkbox)
        findViewById<CustomText>(R.id.tv_content).text = LanguageManager.getInstance().getValueByKey("key_allow_myself")
        // A null roomSetting or a null flag leaves the box checked; only an explicit false
        // unchecks it.
        checkbox.isChecked = roomSetting?.isAllowUserOpenMicrophone != false
        // Tapping anywhere in the row toggles the box, not just the box itself.
        findViewById<LinearLayout>(R.id.ll_checkbox).setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
        val tvLeftButton = findViewById<CustomText>(R.id.tv_left_button)
        tvLeftButton.setOnClickListener {
            dismiss()
            onClickListener.onClick(tvLeftButton)
        }
        findViewById<CustomText>(R.id.tv_right_button).setOnClickListener {
            dismiss()
            toast(LanguageManager.getInstance().getValueByKey("key_sent_mute_all_comand"))
            // The first argument is always true here. The second argument carries whether
            // attendees may unmute themselves, read when the button is clicked.
            LiveEventBus.get<MuteUnmuteAllEvent>("mute_unmute_all_key").post(MuteUnmuteAllEvent(true, checkbox.isChecked))
        }
    }
}
