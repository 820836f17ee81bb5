/*
 * Phone permission result handler: both outcomes close the permission popup after 500 ms, and a
 * grant that includes READ_PHONE_STATE is saved as checked.
 */
package com.dormenia.conference.android.video

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission

class PhonePermissionCallback(
    private val activity: UnityActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
        }, 500)
        // A grant without READ_PHONE_STATE in the list leaves the saved state unchanged.
        if (permissions.contains(Permission.READ_PHONE_STATE)) {
            activity.savePhonePermissionsIsCheck(true)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        activity.mHandler.postDelayed({
            activity.viewModel.dismissPermissionPop()
        }, 500)
    }
}
