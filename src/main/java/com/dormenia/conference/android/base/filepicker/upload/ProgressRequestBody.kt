/*
 * Streams a file as an OkHttp upload body in 8192-byte chunks, tagging each progress report with
 * fileUnique so one callback can tell several uploads apart.
 */
package com.dormenia.conference.android.base.filepicker.upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * A file upload body that reports how far it is: progress(fileUnique, percent) after each chunk
 * written, percent from 0 to 100.
 */
class ProgressRequestBody(
    private val fileUnique: Int,
    private val file: File,
    private val contentType: String,
    private val progress: (Int, Int) -> Unit
) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(num: Int, progress: Int)
    }

    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(8192)
        var uploaded = 0L
        // Starts at -1 so the first chunk always reports, even when it rounds down to 0 percent.
        var lastPercent = -1
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                uploaded += read
                // Integer division truncates: 8192 of 20000 bytes gives 40, not 41; an empty file
                // counts as done.
                val percent = if (total > 0) (uploaded * 100 / total).toInt() else 100
                if (percent != lastPercent) {
                    lastPercent = percent
                    progress(fileUnique, percent)
                }
            }
        }
        // Covers a file with no chunks at all, which never enters the report above.
        if (lastPercent < 100) progress(fileUnique, 100)
    }
}
