/*
 * Adapts a lambda to a lifecycle Observer by passing each changed value straight to it.
 */
package com.dormenia.conference.android.video.ui

import androidx.lifecycle.Observer

class TranscriptionActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

}
