/*
 * Gives the fragment a view model from a ViewModelProvider scoped to the fragment, and adds it as
 * an observer of the fragment's lifecycle until onDestroy.
 */
package com.dormenia.conference.android.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.viewmodel.CommonViewModel

/**
 * A BaseFragment with a view model, made like BaseTagViewModelFragment: the model is created
 * before the views are set up; its error and finally events reach requestError and requestFinally
 * before startHttp runs.
 */
abstract class BaseViewModelFragment<VM : CommonViewModel> : BaseFragment() {

    protected lateinit var viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Before super, so any setup the base class does in onViewCreated can already use
        // viewModel.
        initVM()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated follows onViewCreated, so viewLifecycleOwner exists and the model is
        // set.
        startObserve()
        startHttp()
    }

    private fun initVM() {
        // A null class leaves viewModel unset; isModelInitialized then guards its later uses.
        providerVMClass()?.let {
            viewModel = ViewModelProvider(this).get(it)
            lifecycle.addObserver(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading an unset lateinit would throw, so removal is skipped when no model was made.
        if (isModelInitialized()) {
            lifecycle.removeObserver(viewModel)
        }
    }

    fun isModelInitialized(): Boolean = ::viewModel.isInitialized

    abstract fun providerVMClass(): Class<VM>?

    open fun requestError(exception: BaseException?) {

    }

    open fun requestFinally(finally: Int?) {

    }

    private fun startObserve() {
        if (!isModelInitialized()) return
        viewModel.error.observe(viewLifecycleOwner) {
            // Any loading indicator is hidden before the subclass handles the error.
            hideLoading()
            requestError(it)
        }
        viewModel.finally.observe(viewLifecycleOwner) {
            requestFinally(it)
        }
    }
}
