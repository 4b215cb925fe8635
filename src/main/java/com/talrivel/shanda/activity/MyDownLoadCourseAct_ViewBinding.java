/*
 * Binds MyDownLoadCourseAct's views from the source view. The downloading row and the back icon
 * are stored in fields and send their clicks to onViewClicked through debouncing listeners; the
 * count text and the finished-downloads list are only stored. unbind nulls all four fields,
 * detaches both listeners and throws if the bindings were already cleared.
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

public class MyDownLoadCourseAct_ViewBinding<T extends MyDownLoadCourseAct> implements Unbinder {
  protected T target;

  private View view2131297736;

  private View view2131297735;

  @UiThread
  public MyDownLoadCourseAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is fetched once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
    target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
    // Kept so unbind can detach this listener.
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "field 'my_coupon_back' and method 'onViewClicked'");
    target.my_coupon_back = Utils.castView(view, R.id.my_coupon_back, "field 'my_coupon_back'", ImageView.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDownloading = null;
    target.downloadingNum = null;
    target.my_coupon_back = null;
    target.downloadedRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;

    this.target = null;
  }
}
