// Stand-in for ML Kit face detection's Face, written from the app's calls: a face found by the
// face detector stand-in, with its bounding box and head angles. Landmarks, classification and
// tracking need ML Kit's models, which are not here: those answer null. Contours (when the options
// ask for them) are not traced either: each is the average face's contour, placed and sized by the
// eyes the detector found (the box's centre and half its width), upright.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Face {

    private final Rect mBoundingBox;
    private final float mHeadEulerAngleX;
    private final float mHeadEulerAngleY;
    private final float mHeadEulerAngleZ;
    private final boolean mContours;

    /**
     * The average face's contours by ML Kit's contour types 1 (FACE) to 15 (RIGHT_CHEEK): centre x, centre y,
     * radius x, radius y and number of points of an ellipse, in eye distances from the eyes' midpoint (y downwards).
     */
    private static final float[][] MEAN_CONTOURS = {
            {0f, 0.35f, 1.1f, 1.5f, 36},      // FACE
            {-0.5f, -0.42f, 0.32f, 0.06f, 5},  // LEFT_EYEBROW_TOP
            {-0.5f, -0.34f, 0.3f, 0.04f, 5},   // LEFT_EYEBROW_BOTTOM
            {0.5f, -0.42f, 0.32f, 0.06f, 5},   // RIGHT_EYEBROW_TOP
            {0.5f, -0.34f, 0.3f, 0.04f, 5},    // RIGHT_EYEBROW_BOTTOM
            {-0.5f, 0f, 0.22f, 0.09f, 16},     // LEFT_EYE
            {0.5f, 0f, 0.22f, 0.09f, 16},      // RIGHT_EYE
            {0f, 0.98f, 0.42f, 0.08f, 11},     // UPPER_LIP_TOP
            {0f, 1.04f, 0.38f, 0.04f, 9},      // UPPER_LIP_BOTTOM
            {0f, 1.08f, 0.38f, 0.04f, 9},      // LOWER_LIP_TOP
            {0f, 1.16f, 0.4f, 0.08f, 9},       // LOWER_LIP_BOTTOM
            {0f, 0.25f, 0f, 0.25f, 2},         // NOSE_BRIDGE
            {0f, 0.62f, 0.2f, 0.04f, 3},       // NOSE_BOTTOM
            {-0.65f, 0.55f, 0f, 0f, 1},        // LEFT_CHEEK
            {0.65f, 0.55f, 0f, 0f, 1},         // RIGHT_CHEEK
    };

    Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ, boolean contours) {
        mBoundingBox = boundingBox;
        mContours = contours;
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
        if (!mContours || contourType < 1 || contourType > MEAN_CONTOURS.length) {
            return null;
        }
        float[] c = MEAN_CONTOURS[contourType - 1];
        float eyes = mBoundingBox.width() / 2f;
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < (int) c[4]; i++) {
            double a = 2 * Math.PI * i / c[4];
            points.add(new PointF(mBoundingBox.exactCenterX() + eyes * (c[0] + c[2] * (float) Math.sin(a)),
                    mBoundingBox.exactCenterY() + eyes * (c[1] - c[3] * (float) Math.cos(a))));
        }
        return new FaceContour(points);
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
