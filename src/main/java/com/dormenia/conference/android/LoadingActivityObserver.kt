/*
 * Wraps a Kotlin function as a LiveData Observer that passes each emitted value straight to it.
 * Equality and hash code both come from the wrapped function, so two wrappers around one function
 * count as the same observer.
 */
package com.dormenia.conference.android

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LoadingActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    // 以包装的函数判断相等，便于移除观察者
    override fun equals(other: Any?): Boolean {
        // Null, or anything that is not both an Observer and a FunctionAdapter, is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Derived from getFunctionDelegate() so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
