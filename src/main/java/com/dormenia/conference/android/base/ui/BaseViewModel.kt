/*
 * Runs coroutine work in viewModelScope and funnels any failure through dealException into a
 * one-shot error event, then always posts a finally event. Subclasses start work with launchUI or
 * launchAsyncUI, observe error and finally, and override httpError or tokenInvalid to react before
 * the error event is posted.
 */
package com.dormenia.conference.android.base.ui

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.DealException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

//@formatter:off
@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Created lazily on first access and exposed only as the read-only error property.
     */
    private val errorEvent by lazy { SingleLiveEvent<BaseException>() }

    private val finallyEvent by lazy { SingleLiveEvent<Int>() }

    val error: LiveData<BaseException> get() = errorEvent

    val finally: LiveData<Int> get() = finallyEvent

    // The names some observers use for error and finally.
    val error_2: LiveData<BaseException> get() = error
    val finally_2: LiveData<Int> get() = finally


    // Callers name the request id id, errorCode or module (module counts, else errorCode, else id).
    fun launchUI(id: Int = 0, errorCode: Int = id, module: Int = errorCode, block: suspend CoroutineScope.() -> Unit) = launchUIWithId(module, block)

    private fun launchUIWithId(id: Int, block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        try {
            // Exceeding 30 seconds throws a timeout exception, which is caught below and reported
            // like any other failure.
            withTimeout(30000L) {
                block()
            }
        } catch (e: Exception) {
            Log.e("debugtag" , "异常" + e.message+":id:"+id)
            //处理异常
            val dealException = dealException(id, e)
            errorEvent.value = BaseException(dealException, id)
        } finally {
            // Posted after success and failure alike, so observers can end loading state either
            // way.
            finallyEvent.value = 200
        }
    }


    fun launchAsyncUI(id: Int = 0, block: suspend CoroutineScope.() -> Unit, block1: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        try {
            //同时发起两个请求，有一个失败，就结束两个请求
            coroutineScope {
                val re = async { block() }
                val re1 = async { block1() }
                re.await()
                re1.await()
            }
        } catch (e: Exception) {
            //处理异常
            val dealException = dealException(id, e)
            errorEvent.value = BaseException(dealException, id)
        } finally {
            finallyEvent.value = 200
        }
    }

    private fun dealException(id: Int, e: Exception): ResultException {

        val exception = DealException.handlerException(e)

        // The hook runs before the caller posts errorEvent; code 8000 triggers no hook but is
        // still posted.
        when (exception.errCode) {
            2103 -> tokenInvalid(id)
            8000 -> {}
            else -> httpError(id)
        }

        return exception

    }

    //http请求错误
    open fun httpError(id: Int) {

    }

    //token失效
    open fun tokenInvalid(id: Int) {

    }

}
//@formatter:on
