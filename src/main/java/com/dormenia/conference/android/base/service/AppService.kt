/*
 * Watches the phone's call state for the whole app and republishes each change on the event bus
 * under "phone_status_key". A single lazily built, synchronized instance holds the telephony
 * manager and whichever listener was registered. register must run first, and onDestroy undoes it.
 * API 31 and up uses a TelephonyCallback run on the main executor, while older levels use a
 * PhoneStateListener, and both post the same integer state.
 */
package com.dormenia.conference.android.base.service

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.LazyThreadSafetyMode

class AppService private constructor() {

    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListener: MyPhoneStateListener? = null
    private var callStateListener: MyCallStateListener? = null

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { AppService() })
    }

    /**
     * Does nothing when READ_PHONE_STATE is not granted, so no listener is kept and onDestroy
     * later finds nothing to remove.
     */
    fun register(context: Context) {
        if ((XXPermissions.isGranted(context, Permission.READ_PHONE_STATE))) {
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= 31) {
                callStateListener = MyCallStateListener()
                telephonyManager?.registerTelephonyCallback(context.mainExecutor, callStateListener!!)
            } else {
                phoneStateListener = MyPhoneStateListener()
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }

    fun onDestroy() {

        // Picks the removal path that matches the one register used on this API level.
        if (Build.VERSION.SDK_INT < 31) {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } else {
            callStateListener?.let { telephonyManager?.unregisterTelephonyCallback(it) }
        }

        phoneStateListener = null
        callStateListener = null
    }

    private class MyCallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            LiveEventBus.get<Int>("phone_status_key").postAcrossProcess(state)
        }
    }

    private class MyPhoneStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String) {
            LiveEventBus.get<Int>("phone_status_key").postAcrossProcess(state)
            super.onCallStateChanged(state, phoneNumber)
        }
    }

}
