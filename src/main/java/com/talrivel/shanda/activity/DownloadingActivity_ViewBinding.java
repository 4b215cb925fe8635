/*
 * Binds the downloading screen's views into DownloadingActivity with ButterKnife and routes clicks
 * on the edit button, select-all box, delete button and back view to onViewClicked. The
 * constructor looks up each view in the source, failing if a required one is absent or of the
 * wrong type, and keeps the four clickable views in fields. unbind reverses this: it nulls the
 * activity's view fields, removes every click listener and then drops the target, so a second call
 * throws.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the clickable views only so unbind can remove their listeners; the
     * back view has no field in the activity.
     */
    private View view2131296966;

    private View view2131297735;

    private View view2131296968;

    private View view2131296969;

    @UiThread
    public DownloadingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the view is missing or not of
        // the given class.
        target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
        target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
        target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
        // The edit button is looked up once, cast into the activity field and also kept here for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
        target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
        view2131296969 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
        target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
        target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is bound only for its click, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131297735 = view;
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
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadingRecyclerView = null;
        target.cachingSpace = null;
        target.usableSpace = null;
        target.downloadingEditBtn = null;
        target.downloadingAllCkb = null;
        target.downloadingDel = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131297735.setOnClickListener(null);
        view2131297735 = null;

        this.target = null;
    }
}
