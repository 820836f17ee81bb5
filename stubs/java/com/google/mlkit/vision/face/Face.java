// Stand-in for ML Kit face detection's Face, written from the app's calls: a face found by the
// face detector stand-in, with its bounding box and head angles. Landmarks, contours,
// classification and tracking need ML Kit's models, which are not here: those answer null.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect mBoundingBox;
    private final float mHeadEulerAngleX;
    private final float mHeadEulerAngleY;
    private final float mHeadEulerAngleZ;

    Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ) {
        mBoundingBox = boundingBox;
        mHeadEulerAngleX = headEulerAngleX;
        mHeadEulerAngleY = headEulerAngleY;
        mHeadEulerAngleZ = headEulerAngleZ;
    }

    public Rect getBoundingBox() {
        return mBoundingBox;
    }

    public float getHeadEulerAngleX() {
        return mHeadEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return mHeadEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return mHeadEulerAngleZ;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        return null;
    }

    public FaceContour getContour(int contourType) {
        return null;
    }

    public Float getLeftEyeOpenProbability() {
        return null;
    }

    public Float getRightEyeOpenProbability() {
        return null;
    }

    public Float getSmilingProbability() {
        return null;
    }

    public Integer getTrackingId() {
        return null;
    }
}
