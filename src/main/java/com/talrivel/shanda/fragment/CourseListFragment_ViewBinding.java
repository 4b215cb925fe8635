/*
 * Binds CourseListFragment's view fields to views in its inflated layout. It routes clicks on the
 * classification header, the sort header and the consultation button to the fragment's
 * onViewClicked methods. The constructor looks up each view by id, fails if one is missing or has
 * the wrong type, and keeps the three clickable views. unbind reverses all of it and may run only
 * once.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

/**
 * One instance serves one inflated view tree. target stays set until unbind clears it.
 */
public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
    protected T target;

    private View classificationLayoutView;
    private View sortLayoutView;
    private View btnConsultationView;

    @UiThread
    public CourseListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
        target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
        View view;
        // A single lookup supplies both the field and the click listener. The view is kept so
        // unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
        target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
        classificationLayoutView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both headers call onViewClicked(View), which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });

        target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
        target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
        target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        sortLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.courseListTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'", TextView.class);
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_consultation, "field 'btnConsultation' and method 'onViewClicked'");
        target.btnConsultation = Utils.castView(view, R.id.btn_consultation, "field 'btnConsultation'", ImageView.class);
        btnConsultationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The consultation button calls the no-argument overload instead.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the old view tree.
        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.recLive = null;
        target.classificationText = null;
        target.classificationImage = null;
        target.classificationLayout = null;
        target.sortText = null;
        target.sortImage = null;
        target.sortLayout = null;
        target.courseListTitleBottomLine = null;
        target.courseListRefresh = null;
        target.btnConsultation = null;

        // Removing each listener stops the kept views from reaching the fragment through target.
        classificationLayoutView.setOnClickListener(null);
        classificationLayoutView = null;
        sortLayoutView.setOnClickListener(null);
        sortLayoutView = null;
        btnConsultationView.setOnClickListener(null);
        btnConsultationView = null;
        this.target = null;
    }
}
