package com.zalteren.recordermanager.base.presenter;

import androidx.lifecycle.LifecycleObserver;

/**
 * Presenter side of BasePresenterFragment's MVP pair: the fragment attaches its view after
 * setPresenter, observes the presenter's lifecycle, and detaches the view in onDestroyView.
 */
public interface IBasePresenter<V> extends LifecycleObserver {

    void attachView(V view);

    void detachView();
}
