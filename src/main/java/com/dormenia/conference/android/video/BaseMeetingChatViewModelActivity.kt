/*
 * Sets up a meeting chat screen around a ViewModel whose class each subclass picks through
 * providerVMClass. The ViewModel is created before the parent onCreate runs and is registered for
 * this activity's lifecycle. Its error and finally LiveData are then observed. Errors go through
 * requestError to handleResult, which turns ResultException codes into load-fail or empty hooks.
 * For token codes it instead shows a logout popup that clears local user data and calls
 * tokenInvalid when it closes.
 */
package com.dormenia.conference.android.video

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.LoginOutPopup
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModel
import com.dormenia.conference.android.base.utils.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 *<pre>
 *  desc  : 实时聊天的Activity基类
 *</pre>
 */
abstract class BaseMeetingChatViewModelActivity<VM : BaseViewModel> : BaseUnityActivity() {
    lateinit var viewModel: VM
    override fun onCreate(savedInstanceState: Bundle?) {
        // initVM must run before super.onCreate and before startObserve and startHttp, which all
        // rely on viewModel already being assigned.
        initVM()
        super.onCreate(savedInstanceState)
        startObserve()
        startHttp()
    }

    private fun initVM() {
        // ViewModelProvider(this) scopes the instance to this activity, so the same ViewModel is
        // returned after a configuration change.
        viewModel = ViewModelProvider(this)[providerVMClass()]
        // The ViewModel gets this activity's lifecycle events until onDestroy removes it.
        lifecycle.addObserver(viewModel)
    }

    /**
     * 获取Viewmodel是否初试化了
     *
     * @return true 已经初始化  false 没有初始化
     */
    fun isModelInitialized(): Boolean {
        // Reading viewModel before initVM has run would throw, so callers can check first.
        return ::viewModel.isInitialized
    }

    private fun startObserve() {
        viewModel.error.observe(this) {
            // Loading is hidden here, before requestError, so it is dismissed even if a subclass
            // overrides requestError.
            hideLoading()
            requestError(it)
        }
        viewModel.finally.observe(this) {
            requestFinally(it)
        }
    }

    open fun requestFinally(it: Int?) {}
    open fun requestError(it: BaseException?) {
        // Null errors are ignored. Subclasses return false from getInterceptRequest to handle
        // errors themselves.
        if (it != null && getInterceptRequest()) {
            handleResult(it)
        }
    }

    open fun getInterceptRequest(): Boolean {
        return true
    }

    open fun handleResult(it: BaseException) {
        // Errors whose cause is not a ResultException reach no hook at all.
        if (it.e is ResultException) {
            val errCode = (it.e as ResultException).errCode
            // For example, -2 or -3 passes the common network error text. Both -4 and unknown
            // codes fall back to loadFailComplete's default message.
            when (errCode) {
                -1 -> loadFailComplete(
                    LanguageManager.getInstance().getValueByKey("key_net_error_login"))
                -2, -3 -> loadFailComplete(
                    LanguageManager.getInstance().getValueByKey("key_common_net_error"))
                -4 -> loadFailComplete()
                2103 -> run {
                    // 会中网络接口，tokenInvalid踢掉登录
                    loadEmpty()
                    val mContext: Context = this
                    val popup = LoginOutPopup(mContext)
                    // Back and outside touches cannot close the popup. Its onDismiss destroys the
                    // popup, clears local user data, then calls tokenInvalid. Codes 2103, 2108 and
                    // 2109 differ only in the LoginOutPopup mode argument (none, 1, 2), and only
                    // 2103 logs.
                    XPopup.Builder(mContext).autoDismiss(false).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).setPopupCallback(object : SimpleCallback() {
                            override fun onShow(popupView: BasePopupView) {}

                            override fun onDismiss(popupView: BasePopupView) {
                                popup.onDestroy()
                                //清空用户的数据
                                AppLocalData.getInstance().logout()
                                tokenInvalid()
                            }
                        }).asCustom(popup).show()
                    // This log runs right after show(), not after the popup closes.
                    LogUtils.log("会中网络接口，tokenInvalid踢掉登录" + it.id)
                }
                2108 -> {
                    loadEmpty()
                    val mContext: Context = this
                    val popup = LoginOutPopup(mContext, 1)
                    XPopup.Builder(mContext).autoDismiss(false).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).setPopupCallback(object : SimpleCallback() {
                            override fun onShow(popupView: BasePopupView) {}

                            override fun onDismiss(popupView: BasePopupView) {
                                popup.onDestroy()
                                //清空用户的数据
                                AppLocalData.getInstance().logout()
                                tokenInvalid()
                            }
                        }).asCustom(popup).show()
                }
                2109 -> {
                    loadEmpty()
                    val mContext: Context = this
                    val popup = LoginOutPopup(mContext, 2)
                    XPopup.Builder(mContext).autoDismiss(false).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).setPopupCallback(object : SimpleCallback() {
                            override fun onShow(popupView: BasePopupView) {}

                            override fun onDismiss(popupView: BasePopupView) {
                                popup.onDestroy()
                                //清空用户的数据
                                AppLocalData.getInstance().logout()
                                tokenInvalid()
                            }
                        }).asCustom(popup).show()
                }
                else -> { // 其他情况

                    loadFailComplete()
                }
            }
        }
    }

    /**
     * Only 2103 clears local user data here, with no popup or tokenInvalid call. Nothing in this
     * class calls this method.
     */
    open fun handleLoginResult(it: BaseException) {
        if (it.e is ResultException) {
            val errCode = (it.e as ResultException).errCode
            when (errCode) {
                2103 -> {
                    AppLocalData.getInstance().logout()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is always assigned by this point, because initVM runs first in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    open fun loadEmpty() {}
    /**
     * The default text is used when no message is passed, as for -4 and unknown codes.
     */
    open fun loadFailComplete(msg: String = "网络异常，数据加载失败") {}
    open fun tokenInvalid() {}

    abstract fun providerVMClass(): Class<VM>
}
