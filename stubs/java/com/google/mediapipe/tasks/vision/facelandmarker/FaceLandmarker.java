// Stand-in for MediaPipe's FaceLandmarker, for the app's face-landmark helper. MediaPipe's face
// landmark model is not here, so no face is found: each result holds no faces (with empty
// blendshape and matrix lists where those were asked for). In LIVE_STREAM mode results go to the
// result listener.
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.Closeable;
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
        return landmarks(System.currentTimeMillis());
    }

    /** LIVE_STREAM mode: the result goes to the result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
        FaceLandmarkerResult result;
        try {
            synchronized (this) {
                checkUsable(RunningMode.LIVE_STREAM);
                result = landmarks(timestampMs);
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

    private FaceLandmarkerResult landmarks(long timestampMs) {
        List<List<Category>> blendshapes = Collections.emptyList();
        List<float[]> matrixes = Collections.emptyList();
        return new FaceLandmarkerResult(timestampMs,
                mOptions.mOutputFaceBlendshapes ? Optional.of(blendshapes) : Optional.empty(),
                mOptions.mOutputFacialTransformationMatrixes ? Optional.of(matrixes) : Optional.empty());
    }

    public static class FaceLandmarkerOptions {
        final RunningMode mRunningMode;
        final boolean mOutputFaceBlendshapes;
        final boolean mOutputFacialTransformationMatrixes;
        final ResultListener mResultListener;
        final ErrorListener mErrorListener;

        private FaceLandmarkerOptions(Builder builder) {
            mRunningMode = builder.mRunningMode;
            mOutputFaceBlendshapes = builder.mOutputFaceBlendshapes;
            mOutputFacialTransformationMatrixes = builder.mOutputFacialTransformationMatrixes;
            mResultListener = builder.mResultListener;
            mErrorListener = builder.mErrorListener;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private RunningMode mRunningMode = RunningMode.IMAGE;
            private boolean mOutputFaceBlendshapes;
            private boolean mOutputFacialTransformationMatrixes;
            private ResultListener mResultListener;
            private ErrorListener mErrorListener;

            public Builder setRunningMode(RunningMode runningMode) {
                mRunningMode = runningMode;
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
                return new FaceLandmarkerOptions(this);
            }
        }
    }
}
