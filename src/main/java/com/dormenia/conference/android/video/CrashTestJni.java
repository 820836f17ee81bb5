/*
 * Loads native-lib when the class is initialized and exposes one native method, crash, that
 * returns a String.
 */
package com.dormenia.conference.android.video;

public class CrashTestJni {

    static {
        System.loadLibrary("native-lib");
    }


    public native String crash();
}
