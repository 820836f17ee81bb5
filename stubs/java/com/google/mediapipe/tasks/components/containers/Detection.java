// Stand-in for MediaPipe's Detection, written from the app's calls: a found object's box and
// categories.
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;

import java.util.List;

public class Detection {

    private final List<Category> mCategories;
    private final RectF mBoundingBox;

    private Detection(List<Category> categories, RectF boundingBox) {
        mCategories = categories;
        mBoundingBox = boundingBox;
    }

    public static Detection create(List<Category> categories, RectF boundingBox) {
        return new Detection(categories, boundingBox);
    }

    public List<Category> categories() {
        return mCategories;
    }

    public RectF boundingBox() {
        return mBoundingBox;
    }

    /**
     * Only the box is printed; MediaPipe's Detection also prints its categories.
     */
    @Override
    public String toString() {
        return "Detection{boundingBox=" + mBoundingBox + "}";
    }
}
