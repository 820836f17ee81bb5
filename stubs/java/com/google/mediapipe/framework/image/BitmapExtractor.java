// Stand-in for MediaPipe's BitmapExtractor: the bitmap behind an MPImage, for the vision task
// stand-ins.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class BitmapExtractor {

    public static Bitmap extract(MPImage image) {
        return image.mBitmap;
    }
}
