package com.dradero.xfm.base;

/**
 * A presenter holds its view between attach and detach; replies that arrive after detach are
 * dropped by checking isViewAttached.
 */
public interface BasePresenter<V> {
    void onAttachView(V view);

    void onDetachView();

    boolean isViewAttached();
}
