/*
 * Runs each non-null command later on the main thread's looper and ignores null ones.
 */
package com.dormenia.conference.android.base.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    override fun execute(command: Runnable?) {
        command?.let { Handler(Looper.getMainLooper()).post(it) }
    }
}
