package com.dormenia.conference.android.video.util

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult

/**
 * Runs MediaPipe's face landmarker with blend shapes and the facial transformation matrix. In
 * LIVE_STREAM mode frames go in through detectLiveStreamImage and results come back on the
 * listener (onEmpty when no face is in the frame); in IMAGE mode detectImage answers directly,
 * with null when no face is found. The confidences, face count and delegate are the caller's
 * settings for the landmarker.
 */
class FaceLandmarkerHelper(
    var minFaceDetectionConfidence: Float = 0.5f,
    var minFaceTrackingConfidence: Float = 0.5f,
    var minFacePresenceConfidence: Float = 0.5f,
    var maxNumFaces: Int = 1,
    var currentDelegate: Int = 0,
    var runningMode: RunningMode = RunningMode.IMAGE,
    val context: Context,
    val faceLandmarkerHelperListener: LandmarkerListener? = null
) {
    private var faceLandmarker: FaceLandmarker? = null

    init {
        setupFaceLandmarker()
    }

    fun isClose(): Boolean = faceLandmarker == null

    fun clearFaceLandmarker() {
        faceLandmarker?.close()
        faceLandmarker = null
    }

    fun setupFaceLandmarker() {
        val builder = FaceLandmarker.FaceLandmarkerOptions.builder()
            .setBaseOptions(BaseOptions.builder().setModelAssetPath("face_landmarker.task").build())
            .setRunningMode(runningMode)
            .setMinFaceDetectionConfidence(minFaceDetectionConfidence)
            .setMinTrackingConfidence(minFaceTrackingConfidence)
            .setMinFacePresenceConfidence(minFacePresenceConfidence)
            .setNumFaces(maxNumFaces)
            .setOutputFaceBlendshapes(true)
            .setOutputFacialTransformationMatrixes(true)
        if (runningMode == RunningMode.LIVE_STREAM) {
            builder.setResultListener { result, _ -> returnLivestreamResult(result) }
                .setErrorListener { faceLandmarkerHelperListener?.onError(it.message ?: "Face landmarker error", OTHER_ERROR) }
        }
        try {
            faceLandmarker = FaceLandmarker.createFromOptions(context, builder.build())
        } catch (e: RuntimeException) {
            faceLandmarkerHelperListener?.onError(e.message ?: "Face landmarker failed to initialize", OTHER_ERROR)
        }
    }

    /** LIVE_STREAM mode: a null image or a cleared landmarker sends nothing. */
    fun detectLiveStreamImage(mpImage: MPImage?) {
        require(runningMode == RunningMode.LIVE_STREAM) { "detectLiveStreamImage needs RunningMode.LIVE_STREAM" }
        val image = mpImage ?: return
        faceLandmarker?.detectAsync(image, SystemClock.uptimeMillis())
    }

    /** IMAGE mode: the result for one bitmap, or null when no face is found. */
    fun detectImage(image: Bitmap): ResultBundle? {
        require(runningMode == RunningMode.IMAGE) { "detectImage needs RunningMode.IMAGE" }
        val landmarker = faceLandmarker ?: return null
        val result = landmarker.detect(BitmapImageBuilder(image).build())
        return if (hasFace(result)) ResultBundle(result) else null
    }

    private fun returnLivestreamResult(result: FaceLandmarkerResult) {
        if (hasFace(result)) {
            faceLandmarkerHelperListener?.onResults(ResultBundle(result))
        } else {
            faceLandmarkerHelperListener?.onEmpty()
        }
    }

    /** A face is there when each output that was asked for holds at least one entry. */
    private fun hasFace(result: FaceLandmarkerResult): Boolean {
        val blendshapes = result.faceBlendshapes()
        val matrixes = result.facialTransformationMatrixes()
        if (!blendshapes.isPresent && !matrixes.isPresent) return false
        return blendshapes.map { it.isNotEmpty() }.orElse(true) && matrixes.map { it.isNotEmpty() }.orElse(true)
    }

    data class ResultBundle(val result: FaceLandmarkerResult)

    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int = OTHER_ERROR)
        fun onResults(resultBundle: ResultBundle)
        fun onEmpty() {}
    }

    companion object {
        const val OTHER_ERROR = 0
    }
}
