package com.dormenia.conference.android.face

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The conversions the face screens make between camera frames, bitmaps and the Base64 JPEG the face
 * API takes.
 */
object BitmapUtils {
    /** Longest side, in pixels, of the image sent for a face check. */
    private const val MAX_SIDE = 640

    /** An NV21 frame as an upright bitmap (turned by the frame's rotation), or null if it cannot be decoded. */
    fun NV21ToJpeg(data: ByteBuffer?, metadata: FrameMetadata): Bitmap? {
        if (data == null || metadata.width <= 0 || metadata.height <= 0) return null
        val bytes = ByteArray(data.remaining())
        data.duplicate().get(bytes)
        return try {
            val yuv = YuvImage(bytes, ImageFormat.NV21, metadata.width, metadata.height,
                intArrayOf(metadata.strideY, metadata.strideUV))
            val out = ByteArrayOutputStream()
            if (!yuv.compressToJpeg(Rect(0, 0, metadata.width, metadata.height), 90, out)) return null
            val jpeg = out.toByteArray()
            val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return null
            rotate(bitmap, metadata.rotation)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The bitmap scaled down so that its longer side is at most MAX_SIDE; smaller bitmaps stay as they are. */
    fun createScaledBitmap(bitmap: Bitmap): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
