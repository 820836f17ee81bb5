// Stand-in for MediaPipe's Category, written from the app's calls: a named score.
package com.google.mediapipe.tasks.components.containers;

public class Category {

    private final float mScore;
    private final String mCategoryName;

    private Category(float score, String categoryName) {
        mScore = score;
        mCategoryName = categoryName;
    }

    public static Category create(float score, String categoryName) {
        return new Category(score, categoryName);
    }

    public float score() {
        return mScore;
    }

    public String categoryName() {
        return mCategoryName;
    }
}
