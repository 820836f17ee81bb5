/*
 * Loads the short-range face model from the app's assets when the helper is constructed and keeps
 * it until clearFaceDetector closes it. threshold is read only at that point, so changing it later
 * has no effect on the detector.
 */
package com.dormenia.conference.android.video.util

import android.content.Context
import android.graphics.Bitmap
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult

/**
 * Finds faces in single bitmaps with MediaPipe's face detector (IMAGE mode).
 */
class FaceDetectorHelper(
    var threshold: Float = 0.5f,
    val context: Context
) {
    /**
     * This initializer runs during construction, so creating the helper already loads the model.
     */
    private var faceDetector: FaceDetector? = FaceDetector.createFromOptions(
        context,
        FaceDetector.FaceDetectorOptions.builder()
            .setBaseOptions(BaseOptions.builder().setModelAssetPath("blaze_face_short_range.tflite").build())
            .setMinDetectionConfidence(threshold).build()
    )

    /**
     * Releases the detector. A second call does nothing, and detectImage returns null from then
     * on.
     */
    fun clearFaceDetector() {
        faceDetector?.close()
        faceDetector = null
    }

    /** The detections for one bitmap, or null once the detector is cleared. */
    fun detectImage(image: Bitmap): ResultBundle? {
        val detector = faceDetector ?: return null
        // The list always holds exactly one result, whatever the number of faces found.
        return ResultBundle(listOf(detector.detect(BitmapImageBuilder(image).build())))
    }

    data class ResultBundle(val results: List<FaceDetectorResult>)
}
