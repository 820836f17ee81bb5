package com.zalteren.recordermanager.base.view;

/**
 * View side of BasePresenterFragment's MVP pair: it keeps the presenter the fragment hands it.
 */
public interface IBaseView<P> {

    void setPresenter(P presenter);
}
