/*
 * Shows a centred voice-permission prompt with a cancel button and a settings button, and can
 * replace the tv_sure text with text from the caller. Each button dismisses the popup and then
 * calls only its own listener. The settings button does not open any screen itself, so the onSure
 * listener decides what happens next.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class GoToVoiceSettingPopup(
    context: Context,
    onSureListener: OnSureListener,
    onCancelListener: OnCancelListener,
    private val mContent: String? = null
) : CenterPopupView(
    context
) {
    private val mContext: Context = context
    private val mOnCancelListener: OnCancelListener = onCancelListener
    private val mOnSureListener: OnSureListener = onSureListener

    override fun getImplLayoutId(): Int {
        return R.layout.permission_voice_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // setShadowBgColor is called on the XPopup class, not on this instance, so this
        // transparent shadow colour is not limited to this popup.
        XPopup.setShadowBgColor(Color.parseColor("#00000000"))
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvToSetting = findViewById<TextView>(R.id.tv_to_setting)
        val tvSure = findViewById<TextView>(R.id.tv_sure)

        tvCancel.setOnClickListener {
            dismiss()
            mOnCancelListener.onCancel()
        }

        tvToSetting.setOnClickListener {
            dismiss()
            mOnSureListener.onSure()
        }
        // When mContent is null, tv_sure keeps the text defined in the layout.
        if (mContent != null) {
            tvSure.text = StringUtil.getStringNotNull(mContent)
        }
    }

    /**
     * Builds a package:<packageName> URI from this app's package name, so the app-details settings
     * screen opens on this app.
     */
    private fun openSettingsPermissionPage() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        //property:你在哪个应用里面，就写哪个应用的包名
        val uri = Uri.fromParts("package", mContext.packageName, null)
        intent.data = uri
        mContext.startActivity(intent)
    }

    interface OnSureListener {
        fun onSure()
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
