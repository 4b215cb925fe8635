/*
 * Binds a CourseDetailDirectoryFragment to its layout. The constructor looks up each required view
 * under source and stores the typed ones in the fragment's fields. It gives seven clickable views
 * a debouncing listener that forwards each click to the fragment's onViewClicked, and keeps each
 * of those views in a private field so unbind can detach its listener later. The constructor must
 * run before unbind, and unbind may run only once: it clears the fragment's view fields, removes
 * all seven listeners, then drops target, so a second call throws IllegalStateException.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and nulled as the last step of
     * unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each view field keeps one clickable view so unbind can detach its listener.
     */
    private View view2131296748;

    private View view2131296749;

    private View view2131296765;

    private View view2131296922;

    private View view2131296923;

    private View view2131296924;

    private View view2131296925;

    @UiThread
    public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused slot: each clickable view is fetched into it, cast into the fragment's field
        // where one exists, then saved in its own private field before the next lookup overwrites
        // it.
        View view;
        target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
        // The download button both fills a field and takes clicks, so it is fetched untyped first;
        // castView then checks that it is a RadioButton.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        view2131296748 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a fast double tap does not
        // run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same handler; the fragment tells the views apart by
                // p0's id.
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
        target.dirCourseName = Utils.findRequiredViewAsType(source, R.id.dir_courseName, "field 'dirCourseName'", TextView.class);
        target.directoryTitle = Utils.findRequiredViewAsType(source, R.id.directory_title, "field 'directoryTitle'", RelativeLayout.class);
        // This view and the three title views after it only take clicks and have no field in the
        // fragment, so they are held only in the private view fields.
        view = Utils.findRequiredView(source, R.id.dir_title_last, "method 'onViewClicked'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dir_title_last_tv, "method 'onViewClicked'");
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dir_title_next, "method 'onViewClicked'");
        view2131296924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dir_title_next_tv, "method 'onViewClicked'");
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and all the clearing use one reference before
        // this.target is dropped at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields means it no longer holds these views once unbinding is
        // done.
        target.courseDetailDirectoryRecyclerView = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.dirCourseName = null;
        target.directoryTitle = null;

        // Each listener is detached before its reference is dropped. The listeners capture target,
        // so a view left with one would keep calling into the fragment.
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131296925.setOnClickListener(null);
        view2131296925 = null;

        // Nulling target last makes any later unbind hit the IllegalStateException above.
        this.target = null;
    }
}
