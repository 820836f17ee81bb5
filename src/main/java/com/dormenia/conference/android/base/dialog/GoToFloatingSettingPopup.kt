/*
 * Shows a centered prompt that sends the user to this app's system details page. The settings
 * button dismisses the prompt, notifies the sure listener and then opens the details page. Cancel
 * dismisses the prompt and notifies the cancel listener. An optional content string replaces the
 * layout's message text.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.StringUtil
import com.lxj.xpopup.core.CenterPopupView

class GoToFloatingSettingPopup(context: Context, private var mOnSureListener: OnSureListener, private var mOnCancelListener: OnCancelListener, mContent: String? = null):
        CenterPopupView(context) {
    private val mContext: Context = context

    private val mContent: String? = mContent

    override fun getImplLayoutId(): Int {
        return R.layout.permission_floating_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel: TextView = findViewById(R.id.tv_cancel)
        val tvToSet: TextView = findViewById(R.id.tv_to_setting)
        val tvContent: TextView = findViewById(R.id.tv_sure)

        tvCancel.setOnClickListener {
            dismiss()
            mOnCancelListener.onCancel()
        }
        tvToSet.setOnClickListener {
            dismiss()
            mOnSureListener.onSure()
            // Called after dismiss and onSure, so the listener runs before the settings screen
            // takes the foreground.
            openSettingsPermissionPage()
        }


        // When the content is null, the layout's default text stays.
        if (mContent != null) {
            tvContent.text = StringUtil.getStringNotNull(mContent)
        }
    }


    /**
     * The URI uses the package scheme with this app's package name, so this app's details page
     * opens rather than a general settings list.
     */
    private fun openSettingsPermissionPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mContext.packageName, null)
        mContext.startActivity(intent)
    }

    interface OnSureListener {
        fun onSure()
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
