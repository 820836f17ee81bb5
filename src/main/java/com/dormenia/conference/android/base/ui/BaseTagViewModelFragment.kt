/*
 * Creates the fragment's view model from the class returned by providerVMClass and registers it as
 * a lifecycle observer. Once the activity exists, it observes the view model's error and finally
 * values and passes them to overridable hooks. The view model is set up in onViewCreated, observed
 * from onActivityCreated, and unregistered in onDestroy.
 */
package com.dormenia.conference.android.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.viewmodel.CommonViewModel

abstract class BaseTagViewModelFragment<VM : CommonViewModel> : BaseTagFragment() {

  protected lateinit var viewModel: VM

  private val fragmentName = this::class.java.simpleName

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Runs before super so that viewModel is already set when the base onViewCreated runs.
    initVM()
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * 初始化ViewModel
   */
  private fun initVM() {
    providerVMClass()?.let {
      viewModel = ViewModelProvider(this).get(it)
      lifecycle.addObserver(viewModel)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // A null class from providerVMClass leaves viewModel unset, so this check avoids reading an
    // uninitialized lateinit.
    if (isModelInitialized()) {
      lifecycle.removeObserver(viewModel)
    }
  }

  fun isModelInitialized():Boolean = :: viewModel.isInitialized

  abstract fun providerVMClass(): Class<VM>?

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    startObserve()
    startHttp()
  }

  open fun requestError(error: BaseException) {

  }

  open fun requestFinally(finally: Int?) {

  }

  private fun startObserve() {
    viewModel.error_2.observe(viewLifecycleOwner, {
      hideLoading()
      requestError(it)
    })
    viewModel.finally_2.observe(viewLifecycleOwner, {
      requestFinally(it)
    })
  }


}
