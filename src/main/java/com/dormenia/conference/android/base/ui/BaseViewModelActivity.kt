/*
 * Gives activities a lifecycle-bound view model and routes its request errors into shared
 * handling. onCreate gets the model for the subclass's class from ViewModelProvider and registers
 * it as a lifecycle observer. It then runs the base setup, subscribes to the model's error and
 * finally streams, and calls startHttp. An error goes to requestError and, unless interceptRequest
 * is overridden to false, to handleResult, which maps result codes to load-failure hooks or a
 * forced logout.
 */
package com.dormenia.conference.android.base.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.PushManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseActivity() {
    lateinit var viewModel: VM
        protected set
    /**
     * The property already generates a JVM getter named getViewModel, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("viewModelOf") fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the model already exists during the base setup; it returns
        // without assigning anything when providerVMClass gives null.
        initVM()
        super.onCreate(savedInstanceState)
        // A null model class leaves the lateinit property unset, and reading it would throw, hence
        // the guard.
        if (isModelInitialized()) startObserve()
        startHttp()
    }

    private fun initVM() {
        val targetCls = providerVMClass() ?: return
        viewModel = ViewModelProvider(this).get(targetCls)
        lifecycle.addObserver(viewModel)
    }


    fun isModelInitialized(): Boolean {
        return ::viewModel.isInitialized
    }

    abstract fun providerVMClass(): Class<VM>?


    private fun startObserve() {
        viewModel.error.observe(this, { response: BaseException ->
            hideLoading()
            requestError(response)
        })
        viewModel.finally.observe(this, { response: Int ->
            requestFinally(response)
        })
    }

    /**
     * 是否拦截默认的异常处理
     */
    open val interceptRequest: Boolean
        get() = true

    /**
     * 请求异常时回调
     */
    open fun requestError(it: BaseException?) {
        // A null error is ignored; when interceptRequest is false, subclasses handle errors
        // themselves and nothing here runs.
        it?.let {
            if (interceptRequest) handleResult(it)
        }
    }

    /**
     * 请求结束时回调
     */
    open fun requestFinally(it: Int?) {

    }

    /**
     * token失效
     */
    open fun tokenInvalid(){

    }

    open fun loadFailComplete(msg: String = "网络异常，数据加载失败", id: Int = 0) {

    }


    open fun loadEmpty() {

    }



    /**
     * Only ResultException causes are handled, and anything else is dropped. For example, errCode
     * -2 passes the localized key_common_net_error text, while -1 or an unlisted code such as 500
     * uses the default message; every case forwards the request id.
     */
    open fun handleResult(it: BaseException) {
        if (it.e is ResultException) {
            when (it.e.errCode) {
                -1, -4 -> {
                    loadFailComplete(id = it.id)
                }
                -2, -3 -> loadFailComplete(
                    LanguageManager.getInstance().getValueByKey("key_common_net_error"),
                    id = it.id
                )
                9003 -> {//不做处理
                }
                8000 -> {
                }
                2103 -> {
                    //网络接口，tokenInvalid踢掉登录
                    loadEmpty()
                    AppLocalData.getInstance().logout()
                    resetUnLoginUi()
                    // The isShow check keeps a second logout dialog from opening when several
                    // requests fail with these codes; dialog types 0, 1 and 2 go with 2103, 2108
                    // and 2109.
                    if (!PushManager.getInstance().isShow()) PushManager.getInstance()
                        .showDialog(0) { view ->
                            PushManager.getInstance().finishAllActivity()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    LogUtils.log("网络接口，tokenInvalid踢掉登录" + it.id)
                }
                2108 -> {
                    // Same steps as 2103, except that resetUnLoginUi runs before logout and
                    // nothing is logged.
                    loadEmpty()
                    resetUnLoginUi()
                    AppLocalData.getInstance().logout()
                    if (!PushManager.getInstance().isShow()) PushManager.getInstance()
                        .showDialog(1) { view ->
                            PushManager.getInstance().finishAllActivity()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                }
                2109 -> {
                    loadEmpty()
                    resetUnLoginUi()
                    AppLocalData.getInstance().logout()
                    if (!PushManager.getInstance().isShow()) PushManager.getInstance()
                        .showDialog(2) { view ->
                            PushManager.getInstance().finishAllActivity()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                }

                else -> loadFailComplete(id = it.id)
            }
        }
    }

   /**
    * Only 2103 acts here, by clearing local login data; no UI reset and no dialog follow.
    */
   open fun handleLoginResult(it: BaseException) {
        if (it.e is ResultException) {
            when (it.e.errCode) {
                -1, -2, -3, -4 -> {
                }

                2103 -> {
                    AppLocalData.getInstance().logout()
                }

                else ->{}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isModelInitialized()) lifecycle.removeObserver(viewModel)
    }

}
