/*
 * Fans capturer callbacks out to a list of observers, in the order they were added. Every method
 * holds the instance lock, so adding, removing or clearing cannot interleave with a dispatch.
 * Callbacks run while that lock is held.
 */
package com.symeren.rtcenginekit.video;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

public class CapturerObserverContainer implements CapturerObserver {

    private final List<CapturerObserver> mObserverList;

    public CapturerObserverContainer() {
        mObserverList = new ArrayList<>();
    }

    public synchronized void dispose() {
        mObserverList.clear();
    }

    public synchronized void addObserver(CapturerObserver observer) {
        // contains compares with equals, so an observer added twice is still called once per
        // event.
        if (!mObserverList.contains(observer)) {
            mObserverList.add(observer);
        }
    }

    public synchronized void removeObserver(CapturerObserver observer) {
        mObserverList.remove(observer);
    }

    @Override
    public synchronized void onCapturerStarted(boolean b) {
        for (int i = 0; i < mObserverList.size(); i++) {
            mObserverList.get(i).onCapturerStarted(b);
        }
    }

    @Override
    public synchronized void onCapturerStopped() {
        for (int i = 0; i < mObserverList.size(); i++) {
            mObserverList.get(i).onCapturerStopped();
        }
    }

    @Override
    public synchronized void onFrameCaptured(VideoFrame videoFrame) {
        for (int i = 0; i < mObserverList.size(); i++) {
            mObserverList.get(i).onFrameCaptured(videoFrame);
        }
    }
}
