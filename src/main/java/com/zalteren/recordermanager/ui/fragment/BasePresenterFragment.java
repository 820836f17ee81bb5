/*
 * Base fragment that ties an MVP presenter to its own lifecycle. In onCreate it builds the
 * presenter through initPresenter, gives it to the fragment acting as the view, attaches the view
 * and registers the presenter as a lifecycle observer. onDestroyView detaches the view but keeps
 * the presenter, and onDestroy unregisters the presenter and drops it, so the presenter outlives
 * view recreation. The remaining overrides forward visibility, pause and resume events to the
 * analytics tracker.
 */
package com.zalteren.recordermanager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalteren.recordermanager.base.presenter.IBasePresenter;
import com.zalteren.recordermanager.base.view.IBaseView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * <pre>
 *     desc   : 抽取Fragment的基类，用于完成与Presenter的交互工作。MVP协调者
 * </pre>
 */
public abstract class BasePresenterFragment<V extends IBaseView<P>, P extends IBasePresenter> extends Fragment {

    /**
     * Only read and cleared in this class. The subclass's setPresenter must store the presenter
     * here, or attaching, observer registration and detaching are all skipped.
     */
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detached here rather than in onDestroy because the view can be torn down and rebuilt
            // while the fragment and presenter stay alive.
            mPresenter.detachView();
        }
        releaseOnDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseOnDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter = null;
        }
    }

    /**
     * 关联Presenter
     */
    protected void attachPresenter() {
        //noinspection unchecked
        ((V) this).setPresenter(initPresenter());
        if (mPresenter != null) {
            //noinspection unchecked
            mPresenter.attachView((V) this);
            // Registering lets the presenter receive this fragment's lifecycle events; onDestroy
            // removes it again.
            getLifecycle().addObserver(mPresenter);
        }
    }

    /**
     * 初始化Presenter
     *
     * @return 返回具体实现的Presenter
     */
    protected abstract P initPresenter();

    /**
     * onDestroyView()中释放对象
     */
    protected abstract void releaseOnDestroyView();

    /**
     * OnDestroy()中释放对象
     */
    protected abstract void releaseOnDestroy();

    //自动埋点修改开始
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    //自动埋点修改结束

    public interface FragmentCallback {
        void onCall(@NonNull Fragment fragment, @NonNull Bundle result);
    }
}
