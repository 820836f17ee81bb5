package com.dormenia.conference.android

import androidx.lifecycle.Observer

// Adapts a function to a LiveData Observer; adapters of the same function are equal.
class ObserverAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality follows the wrapped function; hashCode below must stay consistent with it.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
