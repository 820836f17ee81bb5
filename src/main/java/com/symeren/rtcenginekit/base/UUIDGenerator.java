/*
 * Returns a fresh random UUID in its 36-character hyphenated string form.
 */
package com.symeren.rtcenginekit.base;

import java.util.UUID;

public class UUIDGenerator {
    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

}
