/*
 * Connects the activity's layout views to its fields, routes clicks from the cancel button and
 * from the clear-history view to onViewClicked, and undoes all of it in unbind. Each view is
 * looked up by id in source as a required view of the expected type. The two clickable views are
 * kept in fields so their listeners can be removed later.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseLiveActivity_ViewBinding<T extends SearchCourseLiveActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View view2131298108;

  private View view2131296672;

  @UiThread
  public SearchCourseLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recliveList = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'recliveList'", RecyclerView.class);
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
    target.searchHistoryRl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'searchHistoryRl'", RelativeLayout.class);
    // search_cancel is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view2131298108 = view;
    // The debouncing wrapper drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.liveList_bga, "field 'courseListRefresh'", BGARefreshLayout.class);
    // clear_search_history is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.clear_search_history, "method 'onViewClicked'");
    view2131296672 = view;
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
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recliveList = null;
    target.searchFlowlayout = null;
    target.searchHistoryRl = null;
    target.searchCancel = null;
    target.searchEdit = null;
    target.nodata_lin = null;
    target.courseListRefresh = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;

    this.target = null;
  }
}
