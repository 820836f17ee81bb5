/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is stored as the app's
 * push id, and each incoming message becomes a local notification built from its data payload.
 * onNewToken hands the token to sendTokenToServer, and onMessageReceived hands the whole
 * RemoteMessage to showNotification; the class keeps no state of its own.
 */
package com.dormenia.conference.android.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dormenia.conference.android.R
import com.dormenia.conference.android.base.AppLocalData
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class GoogleFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.v("jiazaizhongreg", "Google Token: $token")
        // 保存推送 token
        sendTokenToServer(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.v("jiazaizhongreg", "Google Message received: " + message.data)

        // 显示通知
        showNotification(message)
    }

    private fun sendTokenToServer(token: String) {
        AppLocalData.getInstance().savePushId(token)
        Log.v("jiazaizhong_push", "fcm=$token")
        // The id is stored at once on the calling thread and stored again when the main looper
        // runs this Runnable.
        Handler(Looper.getMainLooper()).post(Runnable {
            AppLocalData.getInstance().savePushId(token)
        })
    }

    private fun showNotification(message: RemoteMessage) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Title and body come from the data map keys "title" and "body"; a missing key gives null,
        // so that line of the notification is not set.
        val notificationBuilder = NotificationCompat.Builder(this, "channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(message.data["title"])
            .setContentText(message.data["body"])
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // Channels exist only from API 26; the builder and the channel share the id "channel_id",
        // so the notification is posted to this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_id",
                "Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notification = notificationBuilder.build()
        // The fixed id 1 means each new message replaces the notification shown before it, and the
        // analytics helper is told the same id.
        notificationManager.notify(1, notification)
        PushAutoTrackHelper.onNotify(notificationManager, 1, notification)
    }
}
