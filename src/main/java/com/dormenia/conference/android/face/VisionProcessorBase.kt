package com.dormenia.conference.android.face

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Turns each camera frame into an upright bitmap, runs the subclass's detection on it and hands
 * the result to onSuccess or onFailure on the main thread. While one frame is being detected,
 * further frames are dropped, so results never queue up behind the camera.
 */
abstract class VisionProcessorBase<T>(context: Context) : VisionImageProcessor {
    private val busy = AtomicBoolean(false)

    @Volatile
    private var stopped = false

    protected abstract fun detectInImage(image: InputImage): Task<T>

    /**
     * originalCameraImage is the frame turned upright, data the NV21 frame as the camera gave it
     * and rotationDegrees the turn that makes data upright.
     */
    protected abstract fun onSuccess(
        results: T,
        graphicOverlay: GraphicOverlay,
        originalCameraImage: Bitmap?,
        data: ByteBuffer?,
        frameMetadata: FrameMetadata,
        rotationDegrees: Int
    )

    protected abstract fun onFailure(e: Exception)

    override fun processByteBuffer(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        if (stopped || !busy.compareAndSet(false, true)) return
        // A frame that cannot be decoded is skipped.
        val bitmap = BitmapUtils.NV21ToJpeg(data, frameMetadata)
        if (bitmap == null) {
            busy.set(false)
            return
        }
        detectInImage(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results ->
                if (!stopped) onSuccess(results, graphicOverlay, bitmap, data, frameMetadata, frameMetadata.rotation)
            }
            .addOnFailureListener { e -> if (!stopped) onFailure(e) }
            .addOnCompleteListener { busy.set(false) }
    }

    override fun stop() {
        stopped = true
    }
}
