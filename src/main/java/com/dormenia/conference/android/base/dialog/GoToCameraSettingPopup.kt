/*
 * Shows a centered permission prompt for the camera whose message and title can be replaced.
 * Cancel and the settings button each dismiss the popup and then call their own listener. Neither
 * button opens settings by itself, so the sure listener decides what follows. A null content or
 * title leaves the layout's own text in place.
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

class GoToCameraSettingPopup(context: Context, private var mOnSureListener: OnSureListener, private var mOnCancelListener: OnCancelListener, mContent: String? = null, mTitle: String? = null):
    CenterPopupView(context) {
    private val mContext: Context = context

    /**
     * This optional value replaces the message shown in the tv_sure view.
     */
    private val mContent: String? = mContent

    /**
     * This optional value replaces the text of tv_common_title.
     */
    private val mTitle: String? = mTitle

    override fun getImplLayoutId(): Int {
        return R.layout.permission_camera_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel: TextView = findViewById(R.id.tv_cancel)
        val tvToSet: TextView = findViewById(R.id.tv_to_setting)
        val tvContent: TextView = findViewById(R.id.tv_sure)
        val tvTitle: TextView = findViewById(R.id.tv_common_title)

        tvCancel.setOnClickListener {
            dismiss()
            mOnCancelListener.onCancel()
        }
        tvToSet.setOnClickListener {
            dismiss()
            mOnSureListener.onSure()
        }


        if (mContent != null) {
            // Only non-null values reach this line, and each one passes through
            // StringUtil.getStringNotNull before it is displayed.
            tvContent.text = StringUtil.getStringNotNull(mContent)
        }

        if (mTitle != null) {
            tvTitle.text = StringUtil.getStringNotNull(mTitle)
        }
    }
    /**
     * Builds an app-details settings intent for this package and starts it with the stored
     * context.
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
