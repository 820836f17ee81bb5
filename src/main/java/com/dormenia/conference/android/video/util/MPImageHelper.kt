/*
 * Turns each CameraX frame into a MediaPipe image: the first plane is copied into a landscape
 * bitmap, then drawn rotated, and mirrored for the front camera, onto a portrait bitmap that every
 * returned image is built from. All buffers are allocated once and reused for each frame.
 */
package com.dormenia.conference.android.video.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import androidx.camera.core.ImageProxy

import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage

/**
 * @Des: 辅助类，用于实现 CameraX 的 ImageProxy 和 MediaPipe 的 MPImage 之间的转换
 */
class MPImageHelper(val imgWidth:Int = 640, val imgHeight:Int = 480) {
    /**
     * With 640x480 the offset is 80: rotating 90 degrees about (320,240) leaves x at 80..560 and y
     * at -80..560, so shifting by (-80, 80) fits the 480x640 target.
     */
    val imgOffset = (imgWidth - imgHeight) / 2f
    val bitmapBuffer = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
    val rotatedBitmap = Bitmap.createBitmap(imgHeight, imgWidth, Bitmap.Config.ARGB_8888)
    val tmpCanvas = Canvas(rotatedBitmap)
    val tmpPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun destroy() {
         bitmapBuffer?.recycle()
         rotatedBitmap?.recycle()
    }

    fun getImage(imageProxy: ImageProxy, isFrontCamera: Boolean): MPImage {
        imageProxy.use {
            bitmapBuffer.copyPixelsFromBuffer(imageProxy.planes[0].buffer)
        }

        val rotation = Matrix().apply {
            postRotate(imageProxy.imageInfo.rotationDegrees.toFloat(), imgWidth * .5f, imgHeight * .5f)
            if (isFrontCamera) postScale(-1f, 1f, imgWidth * .5f, imgHeight * .5f)
            // 将旋转后的画面平移到竖屏位图的坐标范围内
            postTranslate(-imgOffset, imgOffset)
        }
        tmpCanvas.drawBitmap(bitmapBuffer, rotation, tmpPaint)

        return BitmapImageBuilder(rotatedBitmap).build()
    }
}
