/*
 * Shows a centered popup asking for a meeting password and checks the trimmed entry against the
 * password given at construction. All labels and toasts come from LanguageManager keys. An empty
 * entry or a mismatch shows a toast and keeps the popup open. Only a match hides the keyboard,
 * closes the popup and calls the listener.
 */
package com.dormenia.conference.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@SuppressLint("ViewConstructor")
class ShowPassWordPopup(
    context: Context, password: String?,
    listener: View.OnClickListener
) : CenterPopupView(context) {
    private val mOnClickListener: View.OnClickListener = listener
    /**
     * May be null; a null password never equals the entered String, so every non-empty entry is
     * rejected.
     */
    private val mPassword = password

    override fun onCreate() {
        super.onCreate()
        val mTvCancel = findViewById<TextView>(R.id.tv_left_button)
        val mTvConfirm = findViewById<TextView>(R.id.tv_right_button)
        val tvTitle = findViewById<TextView>(R.id.tv_common_title)
        val clPassword = findViewById<ConstraintLayout>(R.id.cl_meeting_password)
        val etPassword = findViewById<EditText>(R.id.phone_et)
        val hint = LanguageManager.getInstance().getValueByKey("key_join_meeting_enter_pwd")
        etPassword.hint = StringUtil.getStringNotNull(hint)
        mTvCancel.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_cancel"))
        mTvConfirm.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_home_confirm"))
        // Tapping the password area calls hintKeyBoards on the field.
        clPassword.setOnClickListener { v ->
            KeyboardsUtils.hintKeyBoards(etPassword)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mTvCancel.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvTitle.text = StringUtil.getString(LanguageManager.getInstance().getValueByKey("key_meeting_pwd"))
        mTvConfirm.setOnClickListener { v ->
            if (etPassword.text.toString().trim().isEmpty()) {
                ToastUtils.show( LanguageManager.getInstance().getValueByKey("key_home_password"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            } else if (mPassword != etPassword.text.toString().trim()) {
                ToastUtils.show( LanguageManager.getInstance().getValueByKey("key_join_meeting_pwd_err"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            } else {
                // The keyboard is handled before dismiss, while the field is still attached.
                KeyboardsUtils.hintKeyBoards(etPassword)
                dismiss()
                // The listener receives only the confirm view, not the password text.
                mOnClickListener.onClick(mTvConfirm)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dailog_show_password
    }
}
