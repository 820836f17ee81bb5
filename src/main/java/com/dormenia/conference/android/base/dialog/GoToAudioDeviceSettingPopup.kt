/*
 * Shows a full-screen prompt that leads the user to this app's system settings page for audio
 * device access. Cancel dismisses the prompt and reports whether the "don't ask again" box is
 * ticked. The settings button dismisses the prompt, notifies the sure listener and then launches
 * the app-details screen. Tapping anywhere on the checkbox row toggles the box, and a layout
 * listener keeps the prompt card 290 dp wide and centered.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.filepicker.Util
import com.lxj.xpopup.impl.FullScreenPopupView

class GoToAudioDeviceSettingPopup(context: Context, private var mOnSureListener: OnSureListener, private var mOnCancelListener: OnCancelListener):
    FullScreenPopupView(context) {

    /**
     * Stored so that openSettingsPermissionPage can start an activity from the constructor's
     * context after the popup is dismissed.
     */
    private val mContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.permission_audio_device_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel:TextView = findViewById(R.id.tv_cancel)
        val tvToSet:TextView = findViewById(R.id.tv_to_setting)

        val checkBox: CheckBox = findViewById(R.id.checkbox_no_check_again)
        val clCheckBox: ConstraintLayout = findViewById(R.id.cl_no_check_again)
        val llEditTop: LinearLayout = findViewById(R.id.ll_edit_top)
        tvCancel.setOnClickListener {
            dismiss()
            // The checkbox is read after dismiss, and the value is the box's state at the moment
            // cancel was tapped.
            mOnCancelListener.onCancel(checkBox.isChecked)
        }
        tvToSet.setOnClickListener {
            dismiss()
            // onSure runs before the settings screen is started, so the caller is notified first.
            mOnSureListener.onSure()
            openSettingsPermissionPage()
        }
        clCheckBox.setOnClickListener{
            // The row toggles the box manually, so a tap anywhere on the row flips the state once.
            checkBox.isChecked = !checkBox.isChecked
        }
        // Runs on every layout pass. Each of the four rotations builds fresh params that are 290
        // dp wide, wrap-content tall and centered in the parent, then sets them on the card; any
        // other rotation value changes nothing.
        this.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val rotation: Int = manager.defaultDisplay.rotation
            when (rotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                    val params = RelativeLayout.LayoutParams(Util.dip2px(context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    llEditTop.layoutParams = params
                }
                Surface.ROTATION_90, Surface.ROTATION_270 -> {
                    val params = RelativeLayout.LayoutParams(Util.dip2px(context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    llEditTop.layoutParams = params
                }
            }
        }
    }


    /**
     * The package-scheme URI built from this app's package name makes the settings screen open on
     * this app's details page.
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
        /**
         * isNotAgain carries the checkbox state at the moment cancel was tapped.
         */
        fun onCancel(isNotAgain:Boolean)
    }

}
