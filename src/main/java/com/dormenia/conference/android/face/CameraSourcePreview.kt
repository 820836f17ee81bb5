package com.dormenia.conference.android.face

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import java.io.IOException

/**
 * Shows a CameraSource's preview. The camera starts once both start has been called and the
 * surface exists; the picture fills the view, keeping its proportions (the overhang is cut off).
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var cameraSource: CameraSource? = null
    private var startRequested = false
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    startIfReady()
                } catch (e: IOException) {
                    Log.e(TAG, "Could not start camera source.", e)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    /** A null cameraSource stops the one shown before. */
    @Throws(IOException::class)
    fun start(cameraSource: CameraSource?, overlay: GraphicOverlay) {
        if (cameraSource == null) stop()
        this.cameraSource = cameraSource
        if (cameraSource != null) {
            startRequested = true
            startIfReady()
        }
    }

    fun stop() {
        startRequested = false
        cameraSource?.stop()
    }

    fun release() {
        stop()
        cameraSource?.release()
        cameraSource = null
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            startRequested = false
            cameraSource?.start(surfaceView.holder)
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        var childWidth = width
        var childHeight = height
        cameraSource?.previewSize?.let { size ->
            // The camera's frames are landscape; upright in a portrait screen they stand tall.
            val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val previewWidth = if (portrait) size.height else size.width
            val previewHeight = if (portrait) size.width else size.height
            if (previewWidth > 0 && previewHeight > 0) {
                if (width * previewHeight > height * previewWidth) {
                    childHeight = width * previewHeight / previewWidth
                } else {
                    childWidth = height * previewWidth / previewHeight
                }
            }
        }
        surfaceView.measure(
            View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
        )
        val childLeft = (width - childWidth) / 2
        val childTop = (height - childHeight) / 2
        surfaceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
    }

    companion object {
        private const val TAG = "CameraSourcePreview"
    }
}
