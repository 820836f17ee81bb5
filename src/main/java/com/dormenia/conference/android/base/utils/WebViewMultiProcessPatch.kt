/*
 * Keeps WebView data from clashing when the app runs WebView in more than one process.
 * isSameProcess compares the current process name, found by pid among running processes, with the
 * package name. For any other process setDirectorySuffix gives it its own data directory on API 28
 * and above. tryLockOrRecreateFile checks the per-process lock file and, when it is held elsewhere
 * or cannot be locked, deletes and recreates it.
 */
package com.dormenia.conference.android.base.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.io.RandomAccessFile

object WebViewMultiProcessPatch {

    /**
     * 尝试去锁文件，并判断是否文件已被锁，如果被锁则重新弄一份
     *
     * @param context
     * @param processName 进程名字
     */
    fun tryLockOrRecreateFile(context: Context, processName: String) {
        // context.dataDir needs API 24. The lock file sits in the webview directory suffixed by processName.
        val dataDir = context.dataDir.absolutePath
        val path = "$dataDir/app_webview_$processName/webview_data.lock"
        val file = File(path)
        // A missing file leaves nothing to repair, so the method returns without creating one.
        if (!file.exists()) {
            return
        }
        try {
            RandomAccessFile(file, "rw").use { raf ->
                val fileLock = raf.channel.tryLock()
                // tryLock returns null when another process holds the lock, and only then is the
                // file deleted and recreated; a lock obtained here is released at once, since
                // close returns Unit and skips the run block.
                fileLock?.close() ?: run {
                    createLockFile(file, file.delete())
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a lock already held inside this process, falls back to deleting
            // and recreating the file.
            e.printStackTrace()
            val deleted = if (file.exists()) {
                file.delete()
            } else false
            createLockFile(file, deleted)
        }
    }

    /**
     * 尝试创建webview_data.lock文件
     *
     * @param file
     * @param deleted
     */
    private fun createLockFile(file: File, deleted: Boolean) {
        try {
            // Creates the file only when the delete succeeded and nothing has recreated it since;
            // a failed delete leaves the old file in place.
            if (deleted == true && !file.exists()) {
                file.createNewFile()
            }
        } catch (ce: Exception) {
            ce.printStackTrace()
        }
    }

    /**
     * 设置目录后缀, 进程隔离
     *
     * @param isSameProcess
     * @param processName
     */
    fun setDirectorySuffix(isSameProcess: Boolean, processName: String?) {
        // Only processes other than the main one get a suffix, and only on API 28 or above; a null
        // or blank name is skipped.
        if (!isSameProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!processName.isNullOrBlank()) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * 判断是否是同个进程
     *
     * @param context
     */
    fun isSameProcess(context: Context): Boolean = getProcessName(context) == getPackageName(context)

    /**
     * 获取进程名字
     *
     * @param cxt
     * @return
     */
    fun getProcessName(cxt: Context): String? {
        // Returns null when the system gives no process list or none matches this pid, which makes
        // isSameProcess false.
        val pid = android.os.Process.myPid()
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }

    /**
     * 获得包名
     *
     * @param context
     * @return
     */
    private fun getPackageName(context: Context): String = context.packageName
}
