// Stand-in for MediaPipe's BaseOptions, written from the app's calls: the options every task needs,
// here the path of the model asset. As in MediaPipe, building them without a model asset fails.
// The stand-in tasks find faces without a model, so the named file is not read.
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    final String mModelAssetPath;

    private BaseOptions(Builder builder) {
        mModelAssetPath = builder.mModelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String mModelAssetPath;

        public Builder setModelAssetPath(String modelAssetPath) {
            mModelAssetPath = modelAssetPath;
            return this;
        }

        public BaseOptions build() {
            if (mModelAssetPath == null) {
                throw new IllegalArgumentException("The base options name no model asset");
            }
            return new BaseOptions(this);
        }
    }
}
