/*
 * Runs ML Kit face detection inside the VisionProcessorBase pipeline and hands each result, with
 * the frame it came from, to an optional listener. The init block builds a single detector and
 * uses full classification with tracking when no options are passed. The base class hook
 * detectInImage and the public detectImage both run that same detector. stop releases the
 * detector, so neither detect method should be called afterwards.
 */
package com.dormenia.conference.android.face

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark

import java.nio.ByteBuffer
import java.util.Locale

class FaceDetectorProcessor(
        context: Context,
        faceDetectorOptions: FaceDetectorOptions?
) : VisionProcessorBase<List<Face>>(context) {

    /**
     * Created once in init and kept until stop closes it.
     */
    private val detector: FaceDetector

    init {
        // Null options fall back to classifying every face and tracking faces across frames, which
        // fills in eye-open and smiling probabilities and tracking ids.
        val options = faceDetectorOptions
                ?: FaceDetectorOptions.Builder()
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .enableTracking()
                        .build()

        detector = FaceDetection.getClient(options)
    }

    override fun stop() {
        super.stop()
        detector.close()
    }

    /**
     * Hook used by the base class. detectImage below does the same work for callers outside the
     * pipeline.
     */
    override fun detectInImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }
    fun detectImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun onSuccess(
            faces: List<Face>,
            graphicOverlay: GraphicOverlay,
            originalCameraImage: Bitmap?,
            data: ByteBuffer?,
            frameMetadata: FrameMetadata,
            rotationDegrees: Int
    ) {
        // With no listener set the results are dropped, and the overlay is not used here. The
        // listener gets the bitmap, raw buffer, metadata and rotation so it can relate the faces
        // to the source frame.
        faceListener?.onSuccess(originalCameraImage, data, frameMetadata, rotationDegrees, faces)
    }

    /**
     * Stays null until setFaceListener is called; null means results are not delivered.
     */
    private var faceListener: FaceListener? = null

    fun setFaceListener(faceListener: FaceListener?) {
        this.faceListener = faceListener
    }

    override fun onFailure(e: Exception) {
        // Failures are only logged, so the listener hears about successful detections only.
        Log.e(TAG, "Face detection failed $e")
    }

    /**
     * Receives one detection result; the face list is empty when no face was found in the frame.
     */
    interface FaceListener {
        fun onSuccess(
                originalCameraImage: Bitmap?,
                data: ByteBuffer?,
                frameMetadata: FrameMetadata,
                rotationDegrees: Int,
                face: List<Face>?
        )
    }

    companion object {
        private const val TAG = "FaceDetectorProcessor"

        /**
         * Writes the bounding box, head angles, landmarks, probabilities and tracking id of one
         * face to the log. A null face logs nothing.
         */
        private fun logExtrasForTesting(face: Face?) {
            if (face != null) {
                Log.v(
                        "LogTagForTest",
                        "face bounding box: " + face.boundingBox.flattenToString()
                )
                Log.v("LogTagForTest", "face Euler Angle X: " + face.headEulerAngleX)
                Log.v("LogTagForTest", "face Euler Angle Y: " + face.headEulerAngleY)
                Log.v("LogTagForTest", "face Euler Angle Z: " + face.headEulerAngleZ)
                // All landmarks
                val landMarkTypes = intArrayOf(
                        FaceLandmark.MOUTH_BOTTOM,
                        FaceLandmark.MOUTH_RIGHT,
                        FaceLandmark.MOUTH_LEFT,
                        FaceLandmark.RIGHT_EYE,
                        FaceLandmark.LEFT_EYE,
                        FaceLandmark.RIGHT_EAR,
                        FaceLandmark.LEFT_EAR,
                        FaceLandmark.RIGHT_CHEEK,
                        FaceLandmark.LEFT_CHEEK,
                        FaceLandmark.NOSE_BASE
                )
                val landMarkTypesStrings = arrayOf(
                        "MOUTH_BOTTOM",
                        "MOUTH_RIGHT",
                        "MOUTH_LEFT",
                        "RIGHT_EYE",
                        "LEFT_EYE",
                        "RIGHT_EAR",
                        "LEFT_EAR",
                        "RIGHT_CHEEK",
                        "LEFT_CHEEK",
                        "NOSE_BASE"
                )
                for (i in landMarkTypes.indices) {
                    val landmark = face.getLandmark(landMarkTypes[i])
                    // getLandmark returns null for a landmark the detector did not find.
                    if (landmark == null) {
                        Log.v(
                                "LogTagForTest",
                                "No landmark of type: " + landMarkTypesStrings[i] + " has been detected"
                        )
                    } else {
                        val landmarkPosition = landmark.position
                        // Locale.US keeps a dot as the decimal separator on any device locale, for
                        // example "x: 12.500000 , y: 40.250000".
                        val landmarkPositionStr =
                                String.format(Locale.US, "x: %f , y: %f", landmarkPosition.x, landmarkPosition.y)
                        Log.e(
                                "LogTagForTest",
                                "Position for face landmark: " +
                                        landMarkTypesStrings[i] +
                                        " is :" +
                                        landmarkPositionStr
                        )
                    }
                }
                // These probabilities are null unless classification is enabled, and the tracking
                // id below is null unless tracking is enabled. The default options turn both on.
                Log.v(
                        "LogTagForTest",
                        "face left eye open probability: " + face.leftEyeOpenProbability
                )
                Log.v(
                        "LogTagForTest",
                        "face right eye open probability: " + face.rightEyeOpenProbability
                )
                Log.v("LogTagForTest", "face smiling probability: " + face.smilingProbability)
                Log.v("LogTagForTest", "face tracking id: " + face.trackingId)
            }
        }
    }
}
