package com.dormenia.conference.android.face

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Opens the camera facing the chosen way, shows its preview on a surface and hands every preview
 * frame (NV21, with its FrameMetadata) to the frame processor on a thread of its own. A frame that
 * arrives while the previous one is still with the processor is dropped.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {
    private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var camera: Camera? = null
    private var frameProcessor: VisionImageProcessor? = null
    private var frameThread: HandlerThread? = null
    private var frameHandler: Handler? = null
    private val frameBusy = AtomicBoolean(false)

    /** Turn, in degrees, that makes a frame upright. */
    private var rotation = 0

    /** Size of the frames as the camera delivers them; null until started. */
    var previewSize: Camera.Size? = null
        private set

    /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1); read by the next start. */
    fun setFacing(facing: Int) {
        this.facing = facing
    }

    /** The processor replaced here is stopped. */
    @Synchronized
    fun setMachineLearningFrameProcessor(processor: VisionImageProcessor) {
        if (frameProcessor !== processor) frameProcessor?.stop()
        frameProcessor = processor
    }

    /** Starts the preview on holder. Does nothing while already started. */
    @Synchronized
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder) {
        if (camera != null) return
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        } ?: throw IOException("No camera faces $facing")
        val opened = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            throw IOException("Camera $id cannot be opened", e)
        }
        try {
            val params = opened.parameters
            params.supportedPreviewSizes?.minByOrNull { abs(it.width * it.height - PREVIEW_AREA) }
                ?.let { params.setPreviewSize(it.width, it.height) }
            params.previewFormat = ImageFormat.NV21
            opened.parameters = params
            previewSize = opened.parameters.previewSize
            // The frames are turned by the sensor's orientation against the screen's; the front
            // camera's preview is shown mirrored, so its display turn goes the other way.
            val screen = when (activity.windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }
            val front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            rotation = if (front) (info.orientation + screen) % 360 else (info.orientation - screen + 360) % 360
            opened.setDisplayOrientation(if (front) (360 - rotation) % 360 else rotation)
            opened.setPreviewDisplay(holder)
            frameThread = HandlerThread("CameraSource").also {
                it.start()
                frameHandler = Handler(it.looper)
            }
            opened.setPreviewCallback { data, _ -> onFrame(data) }
            opened.startPreview()
        } catch (e: Exception) {
            opened.release()
            stopFrameThread()
            throw if (e is IOException) e else IOException("Camera $id cannot start its preview", e)
        }
        camera = opened
    }

    private fun onFrame(data: ByteArray?) {
        val size = previewSize ?: return
        val handler = frameHandler ?: return
        if (data == null || !frameBusy.compareAndSet(false, true)) return
        val metadata = FrameMetadata.Builder()
            .setWidth(size.width)
            .setHeight(size.height)
            .setRotation(rotation)
            .build()
        handler.post {
            try {
                synchronized(this) { frameProcessor }?.processByteBuffer(ByteBuffer.wrap(data), metadata, graphicOverlay)
            } finally {
                frameBusy.set(false)
            }
        }
    }

    /** Stops the preview and frees the camera; start opens it again. */
    @Synchronized
    fun stop() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        stopFrameThread()
    }

    /** Stops, and stops the frame processor as well. */
    @Synchronized
    fun release() {
        stop()
        frameProcessor?.stop()
        frameProcessor = null
    }

    private fun stopFrameThread() {
        frameThread?.quitSafely()
        frameThread = null
        frameHandler = null
    }

    companion object {
        /** Frames of about 640x480 are enough to find a face and keep the conversions quick. */
        private const val PREVIEW_AREA = 640 * 480
    }
}
