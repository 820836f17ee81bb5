package com.dormenia.conference.android.base.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.interface_.UpdateListener
import com.dormenia.conference.android.base.manager.LanguageManager
import java.io.File

/**
 * The app update: the APK of a version is downloaded once into the app's download folder, with a
 * progress notification, then handed to the package installer.
 */
object CheckVersionUtil {
    private const val CHANNEL_ID = "app_update"
    private const val NOTIFICATION_ID = 0x5550

    private fun apkFile(context: Context, version: String): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        if (!dir.isDirectory) dir.mkdirs()
        return File(dir, "meeting_$version.apk")
    }

    /**
     * True when the APK of this version is already downloaded in full.
     */
    fun hadDownload(context: Context, version: String): Boolean = apkFile(context, version).let { it.isFile && it.length() > 0 }

    /**
     * Opens the package installer on the downloaded APK of this version.
     */
    fun installAPK(context: Context, version: String) {
        val file = apkFile(context, version)
        if (!file.isFile) return
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Downloads the APK of version from url. Progress (0–100) goes to listener and to a
     * notification; once complete, the installer opens. A failed download removes the
     * notification and shows a toast.
     */
    fun notificationDownLoad(context: Context, url: String, version: String, listener: UpdateListener?) {
        val appContext = context.applicationContext
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Update", NotificationManager.IMPORTANCE_LOW))
        }
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(LanguageManager.instance.getValueByKey("key_home_updating"))
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, false)
        manager.notify(NOTIFICATION_ID, builder.build())
        val main = Handler(Looper.getMainLooper())
        FileUtil.downloadFile(url, apkFile(appContext, version).absolutePath, object : DownloadInterceptor.DownloadListener {
            override fun onStart() {
                listener?.upData(0)
            }

            override fun onProgress(progress: Int) {
                val percent = progress.coerceIn(0, 100)
                listener?.upData(percent)
                manager.notify(NOTIFICATION_ID, builder.setProgress(100, percent, false).build())
            }

            override fun onFinish(file: File) {
                main.post {
                    listener?.upData(100)
                    manager.cancel(NOTIFICATION_ID)
                    installAPK(appContext, version)
                }
            }

            override fun onFailed(errMsg: String?) {
                main.post {
                    manager.cancel(NOTIFICATION_ID)
                    Toast.makeText(appContext, LanguageManager.instance.getValueByKey("key_home_update_fail"), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
