/*
 * Binds a CourseDetailFeedbackFragment to its layout. The constructor fetches each required view
 * from source, assigns the typed ones to the fragment's fields, and attaches a debouncing click
 * listener to five views, each forwarding to onViewClicked. Clickable views are also saved
 * privately so unbind can detach their listeners. unbind nulls the fragment's seven view fields,
 * removes the five listeners and clears target, so it may run only once, and only after the
 * constructor.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
    /**
     * Nulled as the last step of unbind; a null target there means the bindings were already
     * cleared.
     */
    protected T target;

    private View view2131296748;

    private View view2131296749;

    private View view2131296765;
    private View view2131297986;
    private View view2131297987;

    @UiThread
    public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llBelow=Utils.findRequiredViewAsType(source,R.id.include_ll_below,"field 'llBelow'", LinearLayout.class);
        target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
        // Fetched untyped because the same view fills a field and gets a listener; castView then
        // checks that it is a RadioButton.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout and radio group are field-only lookups with no click handler, so they
        // have no private view field to clear later.
        target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
        target.radioGroup=Utils.findRequiredViewAsType(source,R.id.ll_top,"field 'radioGroup'", RadioGroup.class);
        // rb_feedback and rb_share only take clicks and have no fragment field; the fragment
        // passes these clicks on to its activity.
        view=Utils.findRequiredView(source,R.id.rb_feedback,"method 'onViewClicked'");
        view2131297986=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view=Utils.findRequiredView(source,R.id.rb_share,"method 'onViewClicked'");
        view2131297987=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy taken before the check so all the clearing uses one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment instance can be kept and reused, so clearing its view fields first stops it
        // from holding the old views.
        target.llBelow=null;
        target.allFeedbackRecyclerView = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.courseDeailFeedbackRefresh = null;
        target.radioGroup=null;

        // Each listener captures target, so detaching it stops a lingering view from calling the
        // fragment after unbinding.
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131297986.setOnClickListener(null);
        view2131297986=null;
        view2131297987.setOnClickListener(null);
        view2131297987=null;

        // Last step; a second unbind now throws.
        this.target = null;
    }
}
