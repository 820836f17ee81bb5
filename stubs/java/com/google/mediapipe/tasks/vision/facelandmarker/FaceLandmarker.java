// Stand-in for MediaPipe's FaceLandmarker, for the app's face-landmark helper. MediaPipe's face
// landmark model is not here: the image goes to Android's own android.media.FaceDetector, which
// finds a face by its eyes. The head's turn (yaw) is read from where the eyes sit across the face:
// along a row just below them the skin is followed left and right from between the eyes, and the
// eyes' offset from that span's middle, over half its width, is the sine of the turn. Pitch and roll
// stay 0. A face counts when the detector's confidence reaches both the minimum detection and the
// minimum presence confidence; there is no tracking between frames, so the minimum tracking
// confidence changes nothing. At most numFaces faces are found. Per face the result holds no
// blendshape scores (no expression model) and the facial transformation matrix of that turn
// (row-major 4x4). In LIVE_STREAM mode results go to the result listener. As in MediaPipe, the
// options need base options; the model asset they name is not read.
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class FaceLandmarker implements Closeable {

    public interface ResultListener {
        void run(FaceLandmarkerResult result, MPImage input);
    }

    public interface ErrorListener {
        void onError(RuntimeException error);
    }

    private final FaceLandmarkerOptions mOptions;
    private boolean mClosed;

    private FaceLandmarker(FaceLandmarkerOptions options) {
        mOptions = options;
    }

    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        if (options.mRunningMode == RunningMode.LIVE_STREAM && options.mResultListener == null) {
            throw new IllegalArgumentException("LIVE_STREAM mode needs a result listener");
        }
        return new FaceLandmarker(options);
    }

    /** IMAGE mode: the result for one image. */
    public synchronized FaceLandmarkerResult detect(MPImage image) {
        checkUsable(RunningMode.IMAGE);
        return landmarks(image, System.currentTimeMillis());
    }

    /** LIVE_STREAM mode: the result goes to the result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
        FaceLandmarkerResult result;
        try {
            synchronized (this) {
                checkUsable(RunningMode.LIVE_STREAM);
                result = landmarks(image, timestampMs);
            }
        } catch (RuntimeException e) {
            if (mOptions.mErrorListener != null) {
                mOptions.mErrorListener.onError(e);
                return;
            }
            throw e;
        }
        mOptions.mResultListener.run(result, image);
    }

    @Override
    public synchronized void close() {
        mClosed = true;
    }

    private void checkUsable(RunningMode mode) {
        if (mClosed) {
            throw new IllegalStateException("The face landmarker is closed");
        }
        if (mOptions.mRunningMode != mode) {
            throw new IllegalStateException("The face landmarker runs in " + mOptions.mRunningMode + " mode");
        }
    }

    private FaceLandmarkerResult landmarks(MPImage image, long timestampMs) {
        List<List<Category>> blendshapes = new ArrayList<>();
        List<float[]> matrixes = new ArrayList<>();
        Bitmap source = BitmapExtractor.extract(image);
        // Android's detector takes RGB_565 bitmaps of even width.
        int width = source.getWidth() & ~1;
        int height = source.getHeight();
        if (width > 0 && height > 0) {
            Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(source, 0, 0, null);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[mOptions.mNumFaces];
            int count = new android.media.FaceDetector(width, height, mOptions.mNumFaces).findFaces(rgb565, found);
            for (int i = 0; i < count; i++) {
                if (found[i] != null && found[i].confidence() >= mOptions.mMinFaceDetectionConfidence
                        && found[i].confidence() >= mOptions.mMinFacePresenceConfidence) {
                    blendshapes.add(Collections.emptyList());
                    matrixes.add(turn(rgb565, found[i]));
                }
            }
        }
        return new FaceLandmarkerResult(timestampMs,
                mOptions.mOutputFaceBlendshapes ? Optional.of(blendshapes) : Optional.empty(),
                mOptions.mOutputFacialTransformationMatrixes ? Optional.of(matrixes) : Optional.empty());
    }

    /** The rotation about the vertical axis by the face's turn, as a row-major 4x4 matrix. */
    private static float[] turn(Bitmap image, android.media.FaceDetector.Face face) {
        PointF mid = new PointF();
        face.getMidPoint(mid);
        int y = Math.min(image.getHeight() - 1, Math.round(mid.y + face.eyesDistance() / 2));
        int x = Math.max(0, Math.min(image.getWidth() - 1, Math.round(mid.x)));
        int skin = image.getPixel(x, y);
        int left = x;
        while (left > 0 && near(image.getPixel(left - 1, y), skin)) left--;
        int right = x;
        while (right < image.getWidth() - 1 && near(image.getPixel(right + 1, y), skin)) right++;
        float half = (right - left + 1) / 2f;
        double sine = Math.max(-1, Math.min(1, (mid.x - (left + right) / 2f) / half));
        float cos = (float) Math.sqrt(1 - sine * sine);
        float sin = (float) sine;
        return new float[] {cos, 0, sin, 0, 0, 1, 0, 0, -sin, 0, cos, 0, 0, 0, 0, 1};
    }

    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    public static class FaceLandmarkerOptions {
        final RunningMode mRunningMode;
        final boolean mOutputFaceBlendshapes;
        final boolean mOutputFacialTransformationMatrixes;
        final ResultListener mResultListener;
        final ErrorListener mErrorListener;
        final float mMinFaceDetectionConfidence;
        final float mMinFacePresenceConfidence;
        final int mNumFaces;

        private FaceLandmarkerOptions(Builder builder) {
            mRunningMode = builder.mRunningMode;
            mOutputFaceBlendshapes = builder.mOutputFaceBlendshapes;
            mOutputFacialTransformationMatrixes = builder.mOutputFacialTransformationMatrixes;
            mResultListener = builder.mResultListener;
            mErrorListener = builder.mErrorListener;
            mMinFaceDetectionConfidence = builder.mMinFaceDetectionConfidence;
            mMinFacePresenceConfidence = builder.mMinFacePresenceConfidence;
            mNumFaces = builder.mNumFaces;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions mBaseOptions;
            private RunningMode mRunningMode = RunningMode.IMAGE;
            private boolean mOutputFaceBlendshapes;
            private boolean mOutputFacialTransformationMatrixes;
            private ResultListener mResultListener;
            private ErrorListener mErrorListener;
            private float mMinFaceDetectionConfidence = 0.5f;
            private float mMinFacePresenceConfidence = 0.5f;
            private int mNumFaces = 1;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                mBaseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                mRunningMode = runningMode;
                return this;
            }

            public Builder setMinFaceDetectionConfidence(Float confidence) {
                mMinFaceDetectionConfidence = confidence;
                return this;
            }

            public Builder setMinTrackingConfidence(Float confidence) {
                return this;
            }

            public Builder setMinFacePresenceConfidence(Float confidence) {
                mMinFacePresenceConfidence = confidence;
                return this;
            }

            public Builder setNumFaces(Integer numFaces) {
                mNumFaces = numFaces;
                return this;
            }

            public Builder setOutputFaceBlendshapes(boolean output) {
                mOutputFaceBlendshapes = output;
                return this;
            }

            public Builder setOutputFacialTransformationMatrixes(boolean output) {
                mOutputFacialTransformationMatrixes = output;
                return this;
            }

            public Builder setResultListener(ResultListener listener) {
                mResultListener = listener;
                return this;
            }

            public Builder setErrorListener(ErrorListener listener) {
                mErrorListener = listener;
                return this;
            }

            public FaceLandmarkerOptions build() {
                if (mBaseOptions == null) {
                    throw new IllegalStateException("The face landmarker options need base options");
                }
                return new FaceLandmarkerOptions(this);
            }
        }
    }
}
