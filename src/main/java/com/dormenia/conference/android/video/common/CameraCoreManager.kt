/*
 * Binds the front camera to the activity's lifecycle with two use cases: a preview drawn into the
 * TextureView's SurfaceTexture, and a VideoCapture recorder. startPreview must come first, because
 * it gets the camera provider asynchronously and sets videoCapture on the main thread; until then,
 * startRecorder returns without recording. stopPreview ends the take, unbinds everything and
 * clears the provider and the capture, so recording again needs another startPreview.
 */
package com.dormenia.conference.android.video.common

import android.annotation.SuppressLint
import android.os.Environment
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * Front-camera preview into a TextureView and video recording to an mp4 file (CameraX). The
 * camera is bound to the activity's lifecycle; recordVideoPath is the file of the latest take.
 */
class CameraCoreManager(private val activity: FragmentActivity, private val textureView: TextureView) {

    /**
     * Set when a take starts, before any frame is written. stopRecorder and stopPreview leave it
     * pointing at the last take.
     */
    var recordVideoPath: String? = null
        private set

    private var cameraProvider: ProcessCameraProvider? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null

    fun startPreview() {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            val provider = future.get()
            cameraProvider = provider
            val preview = Preview.Builder().build()
            // Called when CameraX needs a surface. If the TextureView has no SurfaceTexture yet,
            // willNotProvideSurface tells CameraX that none is coming for this request.
            preview.setSurfaceProvider(ContextCompat.getMainExecutor(activity)) { request ->
                val texture = textureView.surfaceTexture
                if (texture == null) {
                    request.willNotProvideSurface()
                    return@setSurfaceProvider
                }
                texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
                val surface = Surface(texture)
                // The Surface is released only after CameraX reports that it has finished with it.
                request.provideSurface(surface, ContextCompat.getMainExecutor(activity)) { surface.release() }
            }
            val recorder = Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HD)).build()
            val capture = VideoCapture.withOutput(recorder)
            videoCapture = capture
            try {
                // Unbinding first keeps a repeated startPreview from leaving earlier use cases
                // bound.
                provider.unbindAll()
                provider.bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture)
            } catch (e: Exception) {
                Log.e(TAG, "Camera binding failed", e)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    fun stopPreview() {
        stopRecorder()
        cameraProvider?.unbindAll()
        cameraProvider = null
        videoCapture = null
    }

    @SuppressLint("MissingPermission")
    fun startRecorder() {
        val capture = videoCapture ?: return
        // Keeps at most one Recording at a time: a take that is already running is stopped before
        // the new file is chosen.
        stopRecorder()
        // getExternalFilesDir returns null when external storage is unavailable; the take then
        // goes to internal storage.
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: activity.filesDir
        val file = File(dir, "digital_video_${System.currentTimeMillis()}.mp4")
        recordVideoPath = file.absolutePath
        recording = capture.output
            .prepareRecording(activity, FileOutputOptions.Builder(file).build())
            .start(ContextCompat.getMainExecutor(activity)) { }
    }

    fun stopRecorder() {
        recording?.stop()
        recording = null
    }

    companion object {
        private const val TAG = "CameraCoreManager"
    }
}
