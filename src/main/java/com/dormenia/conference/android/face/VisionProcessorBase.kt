package com.dormenia.conference.android.face

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Turns each preview frame into an upright bitmap, runs the detector on it and hands the result to
 * onSuccess or onFailure. A frame that arrives while the previous one is still being detected is
 * dropped, so a slow detector never queues frames.
 */
abstract class VisionProcessorBase<T>(protected val context: Context) : VisionImageProcessor {
    private var isShutdown = false
    private var busy = false

    override fun processByteBuffer(data: ByteBuffer?, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        if (isShutdown || busy) return
        val bitmap = BitmapUtils.NV21ToJpeg(data, frameMetadata) ?: return
        busy = true
        detectInImage(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results ->
                busy = false
                if (!isShutdown) onSuccess(results, graphicOverlay, bitmap, data, frameMetadata, frameMetadata.rotation)
            }
            .addOnFailureListener { e ->
                busy = false
                if (!isShutdown) onFailure(e)
            }
    }

    override fun stop() {
        isShutdown = true
    }

    abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun onSuccess(
        results: T,
        graphicOverlay: GraphicOverlay,
        originalCameraImage: Bitmap?,
        data: ByteBuffer?,
        frameMetadata: FrameMetadata,
        rotationDegrees: Int
    )

    abstract fun onFailure(e: Exception)
}
