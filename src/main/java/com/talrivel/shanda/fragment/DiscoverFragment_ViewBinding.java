/*
 * Binds DiscoverFragment's two toolbar views and sets click listeners on its five entry rows. Each
 * listener forwards the clicked view to onViewClicked(View), which tells the rows apart by id. The
 * row views are not stored in the fragment and are kept here only so unbind can remove their
 * listeners. unbind clears the toolbar fields and the listeners, and it may run only once.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
    protected T target;

    private View courseView;
    private View teacherView;
    private View newsView;
    private View liveView;
    private View moreView;

    @UiThread
    public DiscoverFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        View view;
        // A required lookup, so the layout must contain every one of the five rows or binding
        // fails.
        view = Utils.findRequiredView(source, R.id.ll_discover_course, "method 'onViewClicked'");
        courseView = view;
        // The debounced listener drops repeated taps that arrive in quick succession, so a fast
        // double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_discover_live, "method 'onViewClicked'");
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_discover_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_discover_news, "method 'onViewClicked'");
        newsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_discover_teacher, "method 'onViewClicked'");
        teacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarPublicTitle = null;
        target.toolbarPublicBack = null;

        // Removing the listeners stops the rows from reaching the fragment after unbind.
        courseView.setOnClickListener(null);
        courseView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        newsView.setOnClickListener(null);
        newsView = null;
        teacherView.setOnClickListener(null);
        teacherView = null;
        this.target = null;
    }
}
