/*
 * Reports connectivity through ConnectivityManager; a null context or missing service counts as
 * offline.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    /**
     * True while the active network is connected.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network, activeNetworkInfo is null and this gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
