/*
 * Wraps a one-argument function as a LiveData Observer. onChanged forwards each value to the
 * function. Equality and hash code use the wrapped function, so two wrappers around the same
 * function instance match.
 */
package com.dormenia.conference.android.ui.summary

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 功能：包装 Function1 类型的观察者（Observer），使其能够观察 LiveData 或类似的响应式数据源，并在数据变化时执行指定的操作
 **/
internal class FunctionObserver(private val function: (Any?)->Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * 检查对象是否是 Observer 的实例，并且是 FunctionAdapter 的实现类。
     *如果不是，则直接返回 false。
     */
    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that also implements FunctionAdapter can be equal here, not only
            // FunctionObserver, as long as it wraps the same function.
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
