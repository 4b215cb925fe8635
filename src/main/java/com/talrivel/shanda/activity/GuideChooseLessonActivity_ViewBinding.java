/*
 * Binds GuideChooseLessonActivity's close image and fragment container with ButterKnife. Clicks on
 * the close image go to onViewClicked, where the activity decides how to leave. unbind releases
 * both fields and the listener, and can run only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class GuideChooseLessonActivity_ViewBinding<T extends GuideChooseLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener; it is null after unbind.
   */
  private View view2131297278;

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose' and method 'onViewClicked'");
    target.guideChooseLessonClose = Utils.castView(view, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose'", ImageView.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The container gets no listener, so unbind only clears its field.
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings are already cleared, rather than failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonClose = null;
    target.guideChooseLessonFragment = null;

    view2131297278.setOnClickListener(null);
    view2131297278 = null;

    this.target = null;
  }
}
