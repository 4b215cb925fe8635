/*
 * Butter Knife binding for MyCourseFragment: the constructor looks up six views by id in source
 * and writes them into the fragment's fields. Three of them, the back button and the download and
 * free-live rows, get click listeners that all call target.onViewClicked with the clicked view, so
 * that method tells them apart by id. Those three views are also kept here so unbind() can remove
 * their listeners, null all fields and mark the binding cleared.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

/**
 * Binds MyCourseFragment's views and sends the back, download and free-live clicks to
 * target.onViewClicked. unbind() undoes all of it.
 */
public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  /**
   * Null after unbind(); a second unbind() then throws.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listeners it set.
   */
  private View viewMyCouponBack;
  private View viewToDown;
  private View viewToFreeLive;

  @UiThread
  public MyCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type; the string names the field in that error.
    target.mycourseRecycler = Utils.findRequiredViewAsType(source, R.id.mycourse_recycler, "field 'mycourseRecycler'", RecyclerView.class);
    target.mycourseRefresh = Utils.findRequiredViewAsType(source, R.id.mycourse_refresh, "field 'mycourseRefresh'", BGARefreshLayout.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
    // findRequiredView plus castView split lookup and cast so the same view can be cast for the
    // field and kept as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "field 'my_coupon_back' and method 'onViewClicked'");
    target.my_coupon_back = Utils.castView(view, R.id.my_coupon_back, "field 'my_coupon_back'", ImageView.class);
    viewMyCouponBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_down, "field 'to_down' and method 'onViewClicked'");
    target.to_down = Utils.castView(view, R.id.to_down, "field 'to_down'", RelativeLayout.class);
    viewToDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_free_live, "field 'to_free_live' and method 'onViewClicked'");
    target.to_free_live = Utils.castView(view, R.id.to_free_live, "field 'to_free_live'", RelativeLayout.class);
    viewToFreeLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the binding that made these fields; it clears the fragment's references to the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise hit null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycourseRecycler = null;
    target.mycourseRefresh = null;
    target.nodata_lin = null;
    target.my_coupon_back = null;
    target.to_down = null;
    target.to_free_live = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // to the fragment.
    viewMyCouponBack.setOnClickListener(null);
    viewMyCouponBack = null;
    viewToDown.setOnClickListener(null);
    viewToDown = null;
    viewToFreeLive.setOnClickListener(null);
    viewToFreeLive = null;

    this.target = null;
  }
}
