/*
 * Butter Knife binding that sets LiveDetailNewDescFrg's webView and recyclerView fields from the
 * webView and rcl_teacher views in source; unbind() nulls both and marks the binding used.
 */
package com.talrivel.shanda.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

/**
 * Binds LiveDetailNewDescFrg's details page and teacher list by id. unbind undoes both.
 */
public class LiveDetailNewDescFrg_ViewBinding<T extends LiveDetailNewDescFrg> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailNewDescFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so both views must be
    // in the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_teacher, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
