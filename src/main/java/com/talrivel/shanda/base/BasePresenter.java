package com.talrivel.shanda.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the attached view and the running requests, which are disposed
 * when the view goes away so that a late result never reaches a destroyed screen.
 */
public class BasePresenter<V> {

    protected V mView;
    private CompositeDisposable compositeDisposable;

    /**
     * May be called again for the same view; it only replaces the reference.
     */
    public void attachView(V view, Context context) {
        this.mView = view;
    }

    protected void addSubscription(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        mView = null;
    }
}
