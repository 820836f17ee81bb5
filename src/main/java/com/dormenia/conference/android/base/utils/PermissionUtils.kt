/*
 * Thin wrappers that ask the system for runtime permissions and check whether one is granted.
 */
package com.dormenia.conference.android.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
     fun requestPermissions(activity: Activity, permissionName: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissionName, requestCode)
    }

     fun checkPermission(context: Context, permissionName: String): Boolean {
        // Before API 23 (M), permissions are granted at install, so every check passes; on later
        // versions the app's current grant state decides.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else ContextCompat.checkSelfPermission(
            context,
            permissionName
        ) == PackageManager.PERMISSION_GRANTED
    }

}
