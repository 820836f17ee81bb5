// Stand-in for MediaPipe's FaceDetector (IMAGE mode), for the app's face-detector helper.
// MediaPipe's face model is not here: the image goes to Android's own android.media.FaceDetector,
// which finds faces by their eyes. A detection's box is the square around the eyes' midpoint
// reaching one eye distance each way; its one category, "face", carries Android's confidence.
// As in MediaPipe, the options need base options; the model asset they name is not read.
package com.google.mediapipe.tasks.vision.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.core.BaseOptions;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {

    private static final int MAX_FACES = 5;

    private final float mMinDetectionConfidence;
    private boolean mClosed;

    private FaceDetector(float minDetectionConfidence) {
        mMinDetectionConfidence = minDetectionConfidence;
    }

    /**
     * The context goes unused, and only the confidence floor is taken from the options.
     */
    public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) {
        return new FaceDetector(options.mMinDetectionConfidence);
    }

    public synchronized FaceDetectorResult detect(MPImage image) {
        if (mClosed) {
            throw new IllegalStateException("The face detector is closed");
        }
        Bitmap source = BitmapExtractor.extract(image);
        // Android's detector takes RGB_565 bitmaps of even width.
        int width = source.getWidth() & ~1;
        int height = source.getHeight();
        List<Detection> detections = new ArrayList<>();
        // An odd width drops the image's last pixel column, unlike MediaPipe, which takes in the
        // whole image. For example, a 641-pixel-wide frame is searched as 640 wide, and a
        // 1-pixel-wide frame becomes width 0, which skips the search and returns an empty result.
        if (width > 0 && height > 0) {
            Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(source, 0, 0, null);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb565, found);
            for (int i = 0; i < count; i++) {
                android.media.FaceDetector.Face face = found[i];
                if (face == null || face.confidence() < mMinDetectionConfidence) {
                    continue;
                }
                PointF mid = new PointF();
                face.getMidPoint(mid);
                float reach = face.eyesDistance();
                detections.add(Detection.create(
                        Collections.singletonList(Category.create(face.confidence(), "face")),
                        new RectF(mid.x - reach, mid.y - reach, mid.x + reach, mid.y + reach)));
            }
        }
        return new FaceDetectorResult(System.currentTimeMillis(), detections);
    }

    @Override
    public synchronized void close() {
        mClosed = true;
    }

    public static class FaceDetectorOptions {
        final float mMinDetectionConfidence;

        private FaceDetectorOptions(Builder builder) {
            mMinDetectionConfidence = builder.mMinDetectionConfidence;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions mBaseOptions;
            private float mMinDetectionConfidence = 0.5f;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                mBaseOptions = baseOptions;
                return this;
            }

            public Builder setMinDetectionConfidence(float minDetectionConfidence) {
                mMinDetectionConfidence = minDetectionConfidence;
                return this;
            }

            public FaceDetectorOptions build() {
                if (mBaseOptions == null) {
                    throw new IllegalStateException("The face detector options need base options");
                }
                return new FaceDetectorOptions(this);
            }
        }
    }
}
