/*
 * Binds FreeLiveFragment's recycler and refresh-layout fields to views found by id in the given
 * root view, failing if either view is missing or of another type. unbind nulls both fields and
 * the target, so calling it a second time throws IllegalStateException.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

public class FreeLiveFragment_ViewBinding<T extends FreeLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FreeLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.freeLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_live_recyclerView, "field 'freeLiveRecyclerView'", RecyclerView.class);
    target.freeLiveRefresh = Utils.findRequiredViewAsType(source, R.id.free_live_refresh, "field 'freeLiveRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeLiveRecyclerView = null;
    target.freeLiveRefresh = null;

    this.target = null;
  }
}
