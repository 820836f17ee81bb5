// Stand-in for MediaPipe's FaceLandmarkerResult, written from the app's calls: per face, the
// blendshape scores and the facial transformation matrix (each present when it was asked for).
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.Category;

import java.util.List;
import java.util.Optional;

public class FaceLandmarkerResult {

    private final long mTimestampMs;
    private final Optional<List<List<Category>>> mFaceBlendshapes;
    private final Optional<List<float[]>> mFacialTransformationMatrixes;

    FaceLandmarkerResult(long timestampMs, Optional<List<List<Category>>> faceBlendshapes,
                         Optional<List<float[]>> facialTransformationMatrixes) {
        mTimestampMs = timestampMs;
        mFaceBlendshapes = faceBlendshapes;
        mFacialTransformationMatrixes = facialTransformationMatrixes;
    }

    public long timestampMs() {
        return mTimestampMs;
    }

    public Optional<List<List<Category>>> faceBlendshapes() {
        return mFaceBlendshapes;
    }

    public Optional<List<float[]>> facialTransformationMatrixes() {
        return mFacialTransformationMatrixes;
    }
}
