/*
 * Binds CharacteristicCourseAct's six views from source by id and sends clicks on the toolbar back
 * icon to onViewClicked(). unbind() nulls those fields, detaches the one listener and can run only
 * once.
 */
package com.talrivel.shanda.activity;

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

import com.talrivel.shanda.R;

public class CharacteristicCourseAct_ViewBinding<T extends CharacteristicCourseAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the back icon's listener.
   */
  private View view2131298336;

  @UiThread
  public CharacteristicCourseAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched and then cast, so the same reference serves as the field, the listener host and the
    // saved copy; a missing id or a wrong class throws here.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    view2131298336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
    target.nodata_free = Utils.findRequiredViewAsType(source, R.id.nodata_free, "field 'nodata_free'", LinearLayout.class);
    target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", LinearLayout.class);
    target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseList_recyclerView, "field 'courseListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.titleLin = null;
    target.nodata_free = null;
    target.all_lin = null;
    target.courseListRecyclerView = null;

    // The listener captures target, so it is detached before the reference is dropped.
    view2131298336.setOnClickListener(null);
    view2131298336 = null;

    this.target = null;
  }
}
