package com.dormenia.conference.android.face

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Opens the camera facing the chosen way, shows its preview on a SurfaceHolder and hands every
 * preview frame (NV21) with its size and rotation to the frame processor.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {
    private var camera: Camera? = null
    private var facing = CAMERA_FACING_BACK
    private var frameProcessor: VisionImageProcessor? = null
    private var rotationDegrees = 0

    /** 0 is the back camera, 1 the front one. */
    fun setFacing(facing: Int) {
        require(facing == CAMERA_FACING_BACK || facing == CAMERA_FACING_FRONT) { "Invalid camera: $facing" }
        this.facing = facing
    }

    fun setMachineLearningFrameProcessor(processor: VisionImageProcessor?) {
        frameProcessor?.takeIf { it !== processor }?.stop()
        frameProcessor = processor
    }

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val id = cameraId() ?: throw IOException("No camera facing $facing")
        val opened = Camera.open(id) ?: throw IOException("Camera $id could not be opened")
        try {
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            rotationDegrees = frameRotation(info)
            opened.setDisplayOrientation(displayOrientation(info))
            val parameters = opened.parameters
            val size = parameters.supportedPreviewSizes?.minByOrNull { Math.abs(it.width * it.height - 640 * 480) }
            if (size != null) parameters.setPreviewSize(size.width, size.height)
            opened.parameters = parameters
            val previewSize = opened.parameters.previewSize
            val width = previewSize?.width ?: 640
            val height = previewSize?.height ?: 480
            graphicOverlay.setImageSourceInfo(width, height)
            val metadata = FrameMetadata.Builder().setWidth(width).setHeight(height).setRotation(rotationDegrees).build()
            opened.setPreviewCallback { data, _ ->
                if (data != null) frameProcessor?.processByteBuffer(ByteBuffer.wrap(data), metadata, graphicOverlay)
            }
            opened.setPreviewDisplay(holder)
            opened.startPreview()
        } catch (e: RuntimeException) {
            opened.release()
            throw IOException("Camera $id could not start", e)
        }
        camera = opened
        return this
    }

    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun release() {
        stop()
        frameProcessor?.stop()
    }

    private fun cameraId(): Int? {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) return id
        }
        return null
    }

    private fun displayDegrees(): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /** How far a frame has to be turned to stand upright. */
    private fun frameRotation(info: Camera.CameraInfo): Int =
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (info.orientation + displayDegrees()) % 360
        else (info.orientation - displayDegrees() + 360) % 360

    /** The preview's turn on screen; the front camera's preview is mirrored. */
    private fun displayOrientation(info: Camera.CameraInfo): Int =
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - frameRotation(info)) % 360 else frameRotation(info)

    companion object {
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
    }
}
