/*
 * ButterKnife-style binding. The constructor looks up four required views in source and writes
 * them into the target activity's fields. unbind nulls those fields and drops the target.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shanda.R;
import com.talrivel.shanda.widget.SampleControlVideo;

/**
 * Binds the four views of CourseDetailActivity. No listeners are set here because the activity
 * attaches its own.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses it to find the fields to clear.
   */
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'back'", ImageView.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.videoView = null;

    this.target = null;
  }
}
