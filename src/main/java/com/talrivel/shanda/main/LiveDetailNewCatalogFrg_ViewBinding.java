/*
 * Butter Knife binding that sets LiveDetailNewCatalogFrg's recyclerView field to the
 * rcl_live_catalog view in source; unbind() clears it and marks the binding used.
 */
package com.talrivel.shanda.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

/**
 * Binds LiveDetailNewCatalogFrg's catalogue list by id. unbind undoes it.
 */
public class LiveDetailNewCatalogFrg_ViewBinding<T extends LiveDetailNewCatalogFrg> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailNewCatalogFrg_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rcl_live_catalog is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
