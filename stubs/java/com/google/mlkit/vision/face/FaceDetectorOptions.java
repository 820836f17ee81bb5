// Stand-in for ML Kit face detection's FaceDetectorOptions (com.google.mlkit.vision.face), which
// no registry here serves. Written from the app's calls.
package com.google.mlkit.vision.face;

/**
 * Collects detector settings through the Builder, but only the contour mode and the minimum face
 * size are read back, through tracesContours and getMinFaceSize. So landmark, classification,
 * performance and tracking choices change nothing in this stub, unlike ML Kit.
 */
public class FaceDetectorOptions {

    public static final int LANDMARK_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;

    private final int mLandmarkMode;
    private final int mContourMode;
    private final int mClassificationMode;
    private final int mPerformanceMode;
    private final float mMinFaceSize;
    private final boolean mTrackingEnabled;

    private FaceDetectorOptions(Builder builder) {
        mLandmarkMode = builder.mLandmarkMode;
        mContourMode = builder.mContourMode;
        mClassificationMode = builder.mClassificationMode;
        mPerformanceMode = builder.mPerformanceMode;
        mMinFaceSize = builder.mMinFaceSize;
        mTrackingEnabled = builder.mTrackingEnabled;
    }

    boolean tracesContours() {
        return mContourMode == CONTOUR_MODE_ALL;
    }

    /** The smallest face to find, as a share of the image width. */
    float getMinFaceSize() {
        return mMinFaceSize;
    }

    public static class Builder {
        private int mLandmarkMode = LANDMARK_MODE_NONE;
        private int mContourMode;
        private int mClassificationMode = CLASSIFICATION_MODE_NONE;
        private int mPerformanceMode = PERFORMANCE_MODE_FAST;
        private float mMinFaceSize = 0.1f;
        private boolean mTrackingEnabled;

        public Builder setLandmarkMode(int landmarkMode) {
            mLandmarkMode = landmarkMode;
            return this;
        }

        public Builder setContourMode(int contourMode) {
            mContourMode = contourMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            mClassificationMode = classificationMode;
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            mPerformanceMode = performanceMode;
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            mMinFaceSize = minFaceSize;
            return this;
        }

        public Builder enableTracking() {
            mTrackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
