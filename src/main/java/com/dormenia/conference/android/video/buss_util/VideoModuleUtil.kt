/*
 * Creates an "rtcsdk" folder inside the app cache directory if it is absent, and returns its
 * absolute path.
 */
package com.dormenia.conference.android.video.buss_util

import android.content.Context
import android.os.Build
import java.io.File
import java.nio.file.Paths

class VideoModuleUtil {

    companion object {
        fun createLogPath(context: Context): String {
            // java.nio Paths requires API 26, so older versions join the path by string
            // concatenation instead.
            val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Paths.get(context.cacheDir.absolutePath, "rtcsdk").toFile()
            } else {
                File(context.cacheDir.absolutePath + "/rtcsdk")
            }
            file?.mkdirs()
            return file?.absolutePath ?: ""
        }
    }

}
