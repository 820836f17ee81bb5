// Stand-in for ML Kit face detection's FaceDetection, written from the app's calls. ML Kit's face
// model is not here: the detector hands the image to Android's own android.media.FaceDetector,
// which finds faces by their eyes, and answers through a play-services Task (failed for an image
// that is not a bitmap, or after close). A face's box is the square around the eyes' midpoint
// reaching one eye distance each way; its head angles are Android's pose angles; its contours (in
// contour mode) are the average face's, placed by the eyes (see Face).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetection {

    private static final int MAX_FACES = 5;
    /** Android's detector reports a confidence from 0 to 1; this is its own threshold. */
    private static final float MIN_CONFIDENCE = android.media.FaceDetector.Face.CONFIDENCE_THRESHOLD;

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private volatile boolean mClosed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (mClosed) {
                    return Tasks.forException(new IllegalStateException("The face detector is closed"));
                }
                Bitmap bitmap = image.getBitmapInternal();
                if (image.getFormat() != InputImage.IMAGE_FORMAT_BITMAP || bitmap == null) {
                    return Tasks.forException(new IllegalArgumentException(
                            "This face detector takes bitmap images only, not format " + image.getFormat()));
                }
                try {
                    return Tasks.forResult(detect(bitmap, image.getRotationDegrees(), options));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
                mClosed = true;
            }
        };
    }

    private static List<Face> detect(Bitmap source, int rotationDegrees, FaceDetectorOptions options) {
        Matrix rotation = new Matrix();
        rotation.postRotate(rotationDegrees);
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
        // Android's detector takes RGB_565 bitmaps of even width.
        int width = upright.getWidth() & ~1;
        int height = upright.getHeight();
        List<Face> faces = new ArrayList<>();
        if (width == 0 || height == 0) {
            return faces;
        }
        Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        new android.graphics.Canvas(rgb565).drawBitmap(upright, 0, 0, null);

        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb565, found);
        for (int i = 0; i < count; i++) {
            android.media.FaceDetector.Face face = found[i];
            if (face == null || face.confidence() < MIN_CONFIDENCE) {
                continue;
            }
            PointF mid = new PointF();
            face.getMidPoint(mid);
            float reach = face.eyesDistance();
            if (2 * reach < options.getMinFaceSize() * width) {
                continue;
            }
            Rect box = new Rect(Math.round(mid.x - reach), Math.round(mid.y - reach),
                    Math.round(mid.x + reach), Math.round(mid.y + reach));
            faces.add(new Face(box,
                    face.pose(android.media.FaceDetector.Face.EULER_X),
                    face.pose(android.media.FaceDetector.Face.EULER_Y),
                    face.pose(android.media.FaceDetector.Face.EULER_Z), options.tracesContours()));
        }
        return faces;
    }
}
