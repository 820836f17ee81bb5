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

    /**
     * wrap_content is the camera's picture at the width given: upright, in the proportions the
     * camera delivers (4:3 until it has started).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val (pictureWidth, pictureHeight) = pictureSize()
        setMeasuredDimension(width, View.resolveSize(width * pictureHeight / pictureWidth, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        var childWidth = width
        var childHeight = height
        val (pictureWidth, pictureHeight) = pictureSize()
        if (width * pictureHeight > height * pictureWidth) {
            childHeight = width * pictureHeight / pictureWidth
        } else {
            childWidth = height * pictureWidth / pictureHeight
        }
        surfaceView.measure(
            View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
        )
        val childLeft = (width - childWidth) / 2
        val childTop = (height - childHeight) / 2
        surfaceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
    }

    /**
     * Width and height of the picture as shown: the camera's frames are landscape; upright in a
     * portrait screen they stand tall.
     */
    private fun pictureSize(): Pair<Int, Int> {
        val size = cameraSource?.previewSize
        val frameWidth = size?.width?.takeIf { it > 0 } ?: 640
        val frameHeight = size?.height?.takeIf { it > 0 } ?: 480
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        return if (portrait) frameHeight to frameWidth else frameWidth to frameHeight
    }

    companion object {
        private const val TAG = "CameraSourcePreview"
    }
}
