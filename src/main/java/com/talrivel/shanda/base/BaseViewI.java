package com.talrivel.shanda.base;

/**
 * The view side of every MVP contract. Presenters report results and the state of the content
 * area (loading, content, empty, retry, no network) through these calls.
 */
public interface BaseViewI<T> {

    void showDataSuccess(T t);

    /**
     * Also carries sentinel strings that a screen checks, such as Constant.FREE_EMPTY.
     */
    void showDataError(String msg);

    /**
     * No more data: the end of a paged list.
     */
    void applyResult();

    void showLoadingView();

    void showContentView();

    void showNetErrorView();

    void showRetryView();

    void showEmptyView(String msg);
}
