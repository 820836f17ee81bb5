// Stand-in for MediaPipe's MPImage (tasks-vision, which no registry here serves), written from
// the app's calls: an image handed to a vision task, here always a bitmap.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage {

    final Bitmap mBitmap;

    MPImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public int getWidth() {
        return mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap.getHeight();
    }
}
