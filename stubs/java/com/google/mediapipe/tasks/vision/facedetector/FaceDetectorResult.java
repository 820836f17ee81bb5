// Stand-in for MediaPipe's FaceDetectorResult, written from the app's calls: the faces found.
package com.google.mediapipe.tasks.vision.facedetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.List;

public class FaceDetectorResult {

    private final long mTimestampMs;
    private final List<Detection> mDetections;

    FaceDetectorResult(long timestampMs, List<Detection> detections) {
        mTimestampMs = timestampMs;
        mDetections = detections;
    }

    public long timestampMs() {
        return mTimestampMs;
    }

    public List<Detection> detections() {
        return mDetections;
    }
}
