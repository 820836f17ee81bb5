package com.dormenia.conference.android.base.utils

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.file.Paths
import kotlin.LazyThreadSafetyMode

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    companion object {
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }
    }

    /**
     * Read before the init block runs, so this holds the handler that was installed before this
     * one (none on a plain JVM host: the stack trace is then printed, as the JVM does).
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private var mContext: Context? = null

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        collectCrashLog(throwable)

        // Passing the crash on keeps the previous handler's behaviour, such as ending the process.
        defaultHandler?.uncaughtException(thread, throwable) ?: throwable.printStackTrace()
    }

    // Writes the stack trace to cache/crash_log/crash.log and to the log file; failures are ignored.
    private fun collectCrashLog(e: Throwable) {
        try {
            val stringWriter = StringWriter()
            val pw = PrintWriter(stringWriter)
            e.printStackTrace(pw)
            pw.close()
            val threadInfo = stringWriter.toString()
            // Until init is called, only the log-file copy is written.
            mContext?.let {
                val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Paths.get(it.cacheDir.absolutePath, "crash_log").toFile() else File("${it.cacheDir.absolutePath}/crash_log")
                folder?.mkdirs()
                val file = File(folder?.absolutePath, "crash.log")
                // Overwrites, so only the latest crash is kept.
                val fw = FileWriter(file, false)
                fw.write(threadInfo)
                fw.close()
            }
            LogUtils.log2File(threadInfo)
        } catch (ignore: Exception) {
        }
    }

    fun init(app: Application) {
        mContext = app
    }
}
