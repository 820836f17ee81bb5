// Stand-in for MediaPipe's RunningMode, written from the app's calls: single images, or a live
// stream whose results go to a listener.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    LIVE_STREAM
}
