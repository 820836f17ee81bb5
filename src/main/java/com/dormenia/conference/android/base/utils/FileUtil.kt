package com.dormenia.conference.android.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Local files of the meeting features: where downloads go, thumbnails, zips, downloads over HTTP.
 */
object FileUtil {

    /** Thumbnails are at most this wide, in pixels. */
    private const val SMALL_WIDTH = 240

    private val client: OkHttpClient by lazy { OkHttpClient() }

    private fun storageDir(context: Context, name: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        if (!dir.isDirectory) dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    /**
     * Folder of the digital human pictures and videos, ending with a separator.
     */
    fun getMeetingVideoStoragePath(context: Context): String = storageDir(context, "meeting_video")

    /**
     * Where the file of this url is kept in the video folder.
     */
    fun getMeetingVideoStoragePath(context: Context, url: String?): String =
        getMeetingVideoStoragePath(context) + getFileName(url)

    /**
     * Folder of the virtual backgrounds, ending with a separator.
     */
    fun getMeetingBgStoragePath(context: Context): String = storageDir(context, "meeting_bg")

    /**
     * The thumbnail of a picture: same name, in the "small" folder beside it.
     */
    fun getMeetingBgSmallFilePath(path: String): String {
        val file = File(path)
        return File(File(file.parentFile, "small"), file.name).absolutePath
    }

    /**
     * The last part of a url's path, without query or fragment.
     */
    fun getFileName(url: String?): String =
        (url ?: "").substringBefore('?').substringBefore('#').substringAfterLast('/')

    /**
     * Writes the thumbnail of the picture at path (see getMeetingBgSmallFilePath) and returns its
     * path; null when the picture cannot be read or written.
     */
    fun resizeImage(path: String?): String? {
        if (path.isNullOrEmpty() || !File(path).isFile) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= SMALL_WIDTH) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val small = File(getMeetingBgSmallFilePath(path))
        small.parentFile?.mkdirs()
        return try {
            val scaled = if (bitmap.width > SMALL_WIDTH) {
                Bitmap.createScaledBitmap(bitmap, SMALL_WIDTH, bitmap.height * SMALL_WIDTH / bitmap.width, true)
            } else bitmap
            val png = path.lowercase().endsWith(".png")
            FileOutputStream(small).use {
                scaled.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
            }
            small.absolutePath
        } catch (e: IOException) {
            Log.w("FileUtil", "resizeImage failed: ${e.message}")
            null
        }
    }

    /**
     * Deletes the zip files in the folder (those of an earlier upload).
     */
    fun clearZip(dirPath: String) {
        File(dirPath).listFiles { f -> f.isFile && f.extension.equals("zip", true) }?.forEach { it.delete() }
    }

    /**
     * Packs the .wav files of inputDir into outputZip and returns its path.
     */
    fun zipWavFiles(inputDir: String, outputZip: String): String {
        val wavs = File(inputDir).listFiles { f -> f.isFile && f.extension.equals("wav", true) }.orEmpty()
        File(outputZip).parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(outputZip)).use { zip ->
            for (wav in wavs.sortedBy { it.name }) {
                zip.putNextEntry(ZipEntry(wav.name))
                wav.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return outputZip
    }

    /**
     * A picture sent as base64 text (with or without a "data:image/...;base64," head); null when
     * it does not decode.
     */
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Downloads url to filePath. onStart runs at once; progress goes through DownloadInterceptor
     * (on the main thread); onFinish and onFailed run on the download thread. The file appears
     * under its name only once it is complete.
     */
    fun downloadFile(url: String?, filePath: String, listener: DownloadInterceptor.DownloadListener?) {
        listener?.onStart()
        val request = try {
            Request.Builder().url(url ?: "").get().build()
        } catch (e: IllegalArgumentException) {
            listener?.onFailed("bad url: $url")
            return
        }
        val downloadClient = if (listener == null) client
        else client.newBuilder().addNetworkInterceptor(DownloadInterceptor(MainThreadExecutor(), listener)).build()
        downloadClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onFailed(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) {
                        listener?.onFailed("HTTP ${it.code}")
                        return
                    }
                    try {
                        val target = File(filePath)
                        target.parentFile?.mkdirs()
                        val part = File(filePath + ".part")
                        body.byteStream().use { input -> FileOutputStream(part).use { out -> input.copyTo(out) } }
                        if (!part.renameTo(target)) throw IOException("cannot rename $part")
                        listener?.onFinish(target)
                    } catch (e: IOException) {
                        listener?.onFailed(e.message)
                    }
                }
            }
        })
    }
}
