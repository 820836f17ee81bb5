/*
 * Shows a centred permission prompt with a cancel button and a go-to-settings button, and can
 * replace the text of the tv_sure view with text from the caller. Each button dismisses the popup
 * before it calls the matching listener. The settings button then also opens the system
 * app-details screen for this app, where the user can change its permissions.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView

class GoToSettingPopup(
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
        return R.layout.permission_setting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvToSetting = findViewById<TextView>(R.id.tv_to_setting)
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvCancel.setOnClickListener {
            dismiss()
            mOnCancelListener.onCancel()
        }
        // Order of steps: the popup is dismissed and onSure runs before the settings activity is
        // started.
        tvToSetting.setOnClickListener {
            dismiss()
            mOnSureListener.onSure()
            openSettingsPermissionPage()
        }
        // When mContent is null, tv_sure keeps the text defined in the layout.
        if (mContent != null) {
            tvSure.text = StringUtil.getStringNotNull(mContent)
        }
    }

    /**
     * Uri.fromParts gives a URI of the form package:<packageName> built from this app's own
     * package name, so the app-details settings screen opens on this app.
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
