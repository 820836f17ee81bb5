/*
 * Wraps a Kotlin lambda as a LiveData Observer and forwards each onChanged value to it.
 */
package com.dormenia.conference.android

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

//把观察者的代码内嵌到 observe 方法参数中
internal class LifecycleObserverAdapter<T>(private  val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) {function.invoke(t)}
    /**
     * Two adapters are equal when they wrap the same function object, and hashCode follows that
     * delegate, so the same lambda instance matches on removal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter){
            functionDelegate == other.functionDelegate
        }else false
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
}
