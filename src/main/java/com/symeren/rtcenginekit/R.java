package com.symeren.rtcenginekit;

/**
 * Android resource 占位类.
 */
public final class R {

    private R() {
    }
}
