package com.dormenia.conference.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import android.media.FaceDetector
import android.view.SurfaceView
import android.view.TextureView
import android.graphics.SurfaceTexture
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.roundToInt

/**
 * The device the face screens need, which Robolectric's host lacks: a front camera that is handed
 * frames, and the two native parts of Android the face pipeline calls, YuvImage's JPEG encoder and
 * android.media.FaceDetector's face finder. Tests name the shadows in @Config(shadows = [...]).
 */
object FaceCamera {
    /** Robolectric's camera, remembering the one whose preview frames are wanted. */
    @Implements(Camera::class)
    class Front : ShadowCamera() {
        @Implementation
        override fun setPreviewCallback(cb: Camera.PreviewCallback?) {
            super.setPreviewCallback(cb)
            streaming = if (cb != null) this else null
        }

        val frameSize: Camera.Size get() = parameters.previewSize

        companion object {
            var streaming: Front? = null
        }
    }

    /** YuvImage's native JPEG encoding of an NV21 frame: to RGB, then the bitmap's own JPEG encoder. */
    @Implements(android.graphics.YuvImage::class)
    class Jpeg {
        companion object {
            @JvmStatic
            @Implementation
            protected fun nativeCompressToJpeg(
                yuv: ByteArray, format: Int, width: Int, height: Int, offsets: IntArray, strides: IntArray,
                quality: Int, stream: OutputStream, storage: ByteArray
            ): Boolean {
                val pixels = IntArray(width * height)
                for (y in 0 until height) for (x in 0 until width) {
                    val luma = yuv[offsets[0] + y * strides[0] + x].toInt() and 0xff
                    val vu = offsets[1] + (y / 2) * strides[1] + (x / 2) * 2
                    val v = (yuv[vu].toInt() and 0xff) - 128
                    val u = (yuv[vu + 1].toInt() and 0xff) - 128
                    pixels[y * width + x] = Color.rgb(
                        (luma + 1.402f * v).roundToInt().coerceIn(0, 255),
                        (luma - 0.344f * u - 0.714f * v).roundToInt().coerceIn(0, 255),
                        (luma + 1.772f * u).roundToInt().coerceIn(0, 255)
                    )
                }
                return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }
        }
    }

    /**
     * android.media.FaceDetector's native face finder, simply: the box of the skin-coloured pixels, and
     * in its upper half the dark pixels left and right of its middle as the two eyes.
     */
    @Implements(FaceDetector::class)
    class Finder {
        @RealObject
        lateinit var detector: FaceDetector

        @Implementation
        fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
            val w = bitmap.width
            val h = bitmap.height
            val px = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
            var left = w; var right = -1; var top = h; var bottom = -1; var skin = 0
            for (y in 0 until h) for (x in 0 until w) {
                val c = px[y * w + x]
                val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c)
                val cb = 128 - 0.1687f * r - 0.3313f * g + 0.5f * b
                val cr = 128 + 0.5f * r - 0.4187f * g - 0.0813f * b
                if (cb in 77f..127f && cr in 133f..173f) {
                    skin++
                    left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
                }
            }
            if (skin < w * h / 100 || faces.isEmpty()) return 0
            fun dark(x: Int, y: Int) = px[y * w + x].let { c ->
                Color.alpha(c) > 0 && 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c) < 60f
            }
            // The eyes part at the middle of the dark pixels (a turned face has both on one side of its box's middle).
            val upper = (top..(top + bottom) / 2).flatMap { y -> (left..right).filter { x -> dark(x, y) } }
            val middle = if (upper.isEmpty()) (left + right) / 2 else upper.average().toInt()
            val eyes = Array(2) { FloatArray(3) } // sum x, sum y, count
            for (y in top..(top + bottom) / 2) for (x in left..right) {
                if (dark(x, y)) eyes[if (x < middle) 0 else 1].let { it[0] += x.toFloat(); it[1] += y.toFloat(); it[2]++ }
            }
            if (eyes.any { it[2] == 0f }) return 0
            val (lx, ly) = eyes[0].let { it[0] / it[2] to it[1] / it[2] }
            val (rx, ry) = eyes[1].let { it[0] / it[2] to it[1] / it[2] }
            val face = ReflectionHelpers.callConstructor(FaceDetector.Face::class.java, ClassParameter.from(FaceDetector::class.java, detector))
            // The share of the box that is skin stands for the confidence (an upright oval fills about 0.79).
            val fields = mapOf(
                "mConfidence" to skin.toFloat() / ((right - left + 1) * (bottom - top + 1)),
                "mMidPointX" to (lx + rx) / 2, "mMidPointY" to (ly + ry) / 2, "mEyesDist" to hypot(rx - lx, ry - ly),
                "mPoseEulerX" to 0f, "mPoseEulerY" to 0f, "mPoseEulerZ" to 0f
            )
            for ((name, value) in fields) ReflectionHelpers.setField(face, name, value)
            faces[0] = face
            return 1
        }
    }

    /**
     * The device has a front camera (facing 1, as the face screens ask for), and ML Kit's start-up provider
     * from the manifest has run, as on a device (Robolectric creates no manifest providers by itself).
     */
    fun install() {
        // ML Kit's context lives as long as the JVM, like a process; an earlier test may have started it.
        if (runCatching { MlKitContext.getInstance() }.isFailure) {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, AppDriver.app.packageName + ".mlkitinitprovider")
        }
        Front.streaming = null
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    /** The window system's part: the preview's surface exists, so the camera can start. */
    fun surfaceReady(preview: android.view.ViewGroup) {
        val surface = preview.getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        AppDriver.settle(500)
    }

    /**
     * What the front camera sees: a face (a skin oval with two dark eyes) at [height] of a [w] x [h] picture, turned
     * [turn] degrees sideways (the eyes moved across the face and closer together).
     */
    fun face(w: Int, h: Int, height: Float = 0.5f, turn: Double = 0.0): Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
        Canvas(it).apply {
            drawColor(Color.rgb(120, 140, 160))
            val paint = Paint().apply { isAntiAlias = false }
            val r = h / 8f
            paint.color = Color.rgb(224, 172, 140)
            val y = h * height
            drawOval(w / 2f - r, y - 1.3f * r, w / 2f + r, y + 1.3f * r, paint)
            paint.color = Color.rgb(20, 20, 20)
            val across = Math.toRadians(turn)
            for (side in listOf(-1, 1)) {
                drawCircle(w / 2f + r * (sin(across) + side * 0.4f * cos(across)).toFloat(), y - 0.35f * r, r / 8, paint)
            }
        }
    }

    /**
     * The camera2 front camera CameraX screens open (Robolectric's camera manager), and its shot: Robolectric's
     * capture sessions never deliver an image, so a picture taken by a bound ImageCapture is the face the camera
     * sees, written as the JPEG file asked for.
     */
    @Implements(ImageCapture::class)
    class Shot {
        @RealObject
        lateinit var capture: ImageCapture

        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            if (capture.camera == null) {
                executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)) }
                return
            }
            FileOutputStream(options.file!!).use { face(960, 1280).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
        }

        companion object {
            fun install() {
                val manager = AppDriver.app.getSystemService(CameraManager::class.java)
                val front = ShadowCameraCharacteristics.newCameraCharacteristics()
                shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
                shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
                shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
                // The map takes the formats as the camera's HAL names them: BLOB (JPEG), IMPLEMENTATION_DEFINED, YCbCr_420_888.
                shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(0x21, Size(1280, 960)).addOutputSize(0x22, Size(1280, 960)).addOutputSize(0x23, Size(1280, 960)).build())
                shadowOf(manager).addCamera("1", front)
            }
        }
    }

    /**
     * The camera's preview drawn in a TextureView (Robolectric draws no hardware layers): the window system makes
     * its surface ready, and its picture is what the front camera sees, [sees].
     */
    @Implements(TextureView::class)
    class Screen : org.robolectric.shadows.ShadowView() {
        @Implementation
        fun getBitmap(): Bitmap? = sees?.copy(Bitmap.Config.ARGB_8888, false)

        companion object {
            var sees: Bitmap? = null

            fun ready(view: TextureView) {
                view.setSurfaceTexture(SurfaceTexture(0))
                view.surfaceTextureListener!!.onSurfaceTextureAvailable(view.surfaceTexture!!, view.width, view.height)
                AppDriver.settle(500)
            }
        }
    }

    /**
     * A bound VideoCapture's recording (Robolectric's camera sessions deliver no frames, and no encoder runs): the
     * recorder writes its MP4 file, here only the file-type box an MP4 starts with, and the recording it hands back
     * is already finalized.
     */
    @Implements(PendingRecording::class)
    class Film {
        @RealObject
        lateinit var pending: PendingRecording

        @Implementation
        fun start(executor: Executor, listener: androidx.core.util.Consumer<VideoRecordEvent>): Recording {
            FileOutputStream(ReflectionHelpers.getField<FileOutputOptions>(pending, "outputOptions").file).use {
                it.write(byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray())
            }
            return ReflectionHelpers.callStaticMethod(Recording::class.java, "createFinalizedFrom",
                ClassParameter.from(PendingRecording::class.java, pending), ClassParameter.from(Long::class.javaPrimitiveType, 1L))
        }
    }

    /** Hands the streaming camera one NV21 frame showing a face (a skin oval with two dark eyes) at [height] of the frame's height. */
    fun showFace(height: Float = 0.5f) {
        val camera = Front.streaming ?: error("no camera is streaming")
        val size = camera.frameSize
        val w = size.width
        val h = size.height
        val picture = face(w, h, height)
        val argb = IntArray(w * h).also { picture.getPixels(it, 0, w, 0, 0, w, h) }
        val nv21 = ByteArray(w * h * 3 / 2)
        for (y in 0 until h) for (x in 0 until w) {
            val c = argb[y * w + x]
            val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c)
            nv21[y * w + x] = (0.299f * r + 0.587f * g + 0.114f * b).roundToInt().coerceIn(0, 255).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                val vu = w * h + (y / 2) * w + x
                nv21[vu] = (128 + 0.5f * r - 0.4187f * g - 0.0813f * b).roundToInt().coerceIn(0, 255).toByte()
                nv21[vu + 1] = (128 - 0.1687f * r - 0.3313f * g + 0.5f * b).roundToInt().coerceIn(0, 255).toByte()
            }
        }
        camera.invokePreviewCallback(nv21)
    }
}
