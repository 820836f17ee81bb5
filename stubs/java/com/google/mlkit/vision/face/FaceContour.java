// Stand-in for ML Kit face detection's FaceContour, written from the app's calls: the points of one
// contour of a face (see Face.getContour).
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public class FaceContour {

    private final List<PointF> mPoints;

    FaceContour(List<PointF> points) {
        mPoints = points;
    }

    public List<PointF> getPoints() {
        return mPoints;
    }
}
