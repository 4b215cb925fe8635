/*
 * Binds ClassDetailActivity's RecyclerView, AppBarLayout and head ImageView from source by id, and
 * nulls them again in unbind(); no listeners are attached.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class.
    target.class_detail_rv = Utils.findRequiredViewAsType(source, R.id.class_detail_rv, "field 'class_detail_rv'", RecyclerView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.class_detail_appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.class_detail_head, "field 'head_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.class_detail_rv = null;
    target.appbar_layout = null;
    target.head_iv = null;

    this.target = null;
  }
}
