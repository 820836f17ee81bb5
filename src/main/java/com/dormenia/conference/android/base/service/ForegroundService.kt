/*
 * Runs as a foreground service that shows an ongoing notification and, like AppService,
 * republishes call-state changes on "phone_status_key". onCreate registers the call listener only
 * when READ_PHONE_STATE is granted, then posts the notification. onStartCommand and onStart post
 * it again, so each start keeps the service in the foreground. The notification is skipped
 * entirely when notifications are disabled. onDestroy removes whichever listener the API level
 * selected and clears the held references.
 */
package com.dormenia.conference.android.base.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ForegroundService : Service() {

    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListener: MyPhoneStateListener? = null
    private var callStateListener: MyCallStateListener? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Channel id shared by the builder and the channel; on Android 8 and up a notification needs
     * an existing channel with this id.
     */
    private val CHANNEL_ID = "foreground_service_channel"

    override fun onCreate() {
        super.onCreate()
        if ((XXPermissions.isGranted(this, Permission.READ_PHONE_STATE))) {
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= 31) {
                callStateListener = MyCallStateListener()
                telephonyManager?.registerTelephonyCallback(mainExecutor, callStateListener!!)
            } else {
                phoneStateListener = MyPhoneStateListener()
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
        startNotification()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Reports the start to PushAutoTrackHelper, refreshes the foreground notification and returns
     * START_STICKY so the system recreates the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        startNotification()
        return START_STICKY
    }

    override fun onStart(intent: Intent?, startId: Int) {
        PushAutoTrackHelper.onServiceStart(this, intent, startId)
        super.onStart(intent, startId)
        startNotification()
    }

    /**
     * Builds the ongoing notification and promotes the service with notification id 1; reusing id
     * 1 on each call updates the same notification rather than adding another. When notifications
     * are off, nothing is shown and startForeground is not called.
     */
    private fun startNotification(){
        if (isNotificationEnabled(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("视频中")
                .setContentText("")
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()

            // From Android 10 the foreground type is passed explicitly as media playback.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                startForeground(1, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }else{
                startForeground(1, notification)
            }
        }
    }
    
    /**
     * Creating a channel that already exists with the same id does not add a second one, so
     * calling this on each start is allowed.
     */
    private fun createNotificationChannel() {
        notificationManager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    //判断是否开启通知权限
    private fun isNotificationEnabled(context: Context): Boolean {
        // Any exception from the notification manager is treated as disabled, so the service then
        // skips the notification.
        val areNotificationsEnabled = try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        LogUtils.log("是否开启通知权限$areNotificationsEnabled")
        return areNotificationsEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must mirror the branch taken in onCreate: LISTEN_NONE stops the older listener, and
        // unregisterTelephonyCallback removes the newer one.
        if (Build.VERSION.SDK_INT < 31) {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } else {
            callStateListener?.let { telephonyManager?.unregisterTelephonyCallback(it) }
        }
        notificationManager = null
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
