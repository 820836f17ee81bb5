/*
 * Handles the confirm button of the voice-setting popup. If the microphone permission is flagged
 * as do-not-ask-again, it opens the system app-details page, because a runtime request can no
 * longer show a dialog. Otherwise it shows an explanatory permission popup and requests
 * RECORD_AUDIO, passing the outcome to the optional listener.
 */
package com.dormenia.conference.android.video.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dormenia.conference.android.base.dialog.GoToVoiceSettingPopup
import com.dormenia.conference.android.base.interface_.OnMicrophoneSettingListener
import com.dormenia.conference.android.base.manager.LanguageManager

class MicrophoneSettingSureListener(
    private val isDoNotAskPermissionMicrophone: Boolean,
    private val context: Context,
    private val model: MeetingChatModel,
    private val view: View,
    private val onMicrophoneSettingListener: OnMicrophoneSettingListener?
) : GoToVoiceSettingPopup.OnSureListener {

    override fun onSure() {
        if (isDoNotAskPermissionMicrophone) {
            val mIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package scheme carrying this app's package name makes the settings screen open
            // on this app's own page.
            val uri = Uri.fromParts("package", context.packageName, null)
            mIntent.data = uri
            context.startActivity(mIntent)
        } else {
            model.showPermissionPop(
                context, LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio"),
                LanguageManager.getInstance().getValueByKey("key_meeting_permission_record_audio_content"),view
            )

            //请求麦克风权限
            XXPermissions.with(context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        onMicrophoneSettingListener?.onGranted()
                    }

                    override fun onDenied(deniedPermissions: List<String?>, doNotAskAgain: Boolean) {
                        // A null listener silently drops both the granted and the denied outcome;
                        // doNotAskAgain is forwarded unchanged.
                        onMicrophoneSettingListener?.onDenied(doNotAskAgain)
                    }
                })
        }
    }
}
