/*
 * Links MainActivity's annotated view fields to views looked up from the given root and sends
 * clicks on the five tab containers to onViewClicked. unbind undoes both. The constructor requires
 * each id to exist with the declared type, and it keeps the five container views in its own fields
 * so their listeners can be removed after the activity's fields are cleared. Each instance is
 * meant to be built once and unbound once; a second unbind throws.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	/**
	 * The target is held until unbind, and null here means the bindings were already cleared.
	 */
	protected T target;

	/**
	 * These references stay valid after the target's fields are nulled, so unbind can still detach
	 * the click listeners.
	 */
	private View mainOneLinView;
	private View mainTwoLinView;
	private View mainThreeLinView;
	private View mainFourLinView;
	private View mainFiveLinView;

	@UiThread
	public MainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or the view has another type, and
		// the quoted text names the field in that error.
		target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
		target.mainOneImg = Utils.findRequiredViewAsType(source, R.id.main_one_img, "field 'mainOneImg'", ImageView.class);
		target.mainOneTv = Utils.findRequiredViewAsType(source, R.id.main_one_tv, "field 'mainOneTv'", TextView.class);
		View view;
		// The lookup is done in two steps because the view is needed both as the field value and
		// as the holder of the click listener.
		view = Utils.findRequiredView(source, R.id.main_one_lin, "field 'mainOneLin' and method 'onViewClicked'");
		target.mainOneLin = Utils.castView(view, R.id.main_one_lin, "field 'mainOneLin'", LinearLayout.class);
		mainOneLinView = view;
		// DebouncingOnClickListener filters rapid repeated clicks before passing the view to
		// onViewClicked, which picks the tab by its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mainTwoImg = Utils.findRequiredViewAsType(source, R.id.main_two_img, "field 'mainTwoImg'", ImageView.class);
		target.mainTwoTv = Utils.findRequiredViewAsType(source, R.id.main_two_tv, "field 'mainTwoTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.main_two_lin, "field 'mainTwoLin' and method 'onViewClicked'");
		target.mainTwoLin = Utils.castView(view, R.id.main_two_lin, "field 'mainTwoLin'", LinearLayout.class);
		mainTwoLinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mainThreeImg = Utils.findRequiredViewAsType(source, R.id.main_three_img, "field 'mainThreeImg'", ImageView.class);
		target.mainThreeTv = Utils.findRequiredViewAsType(source, R.id.main_three_tv, "field 'mainThreeTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.main_three_lin, "field 'mainThreeLin' and method 'onViewClicked'");
		target.mainThreeLin = Utils.castView(view, R.id.main_three_lin, "field 'mainThreeLin'", LinearLayout.class);
		mainThreeLinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mainFourImg = Utils.findRequiredViewAsType(source, R.id.main_four_img, "field 'mainFourImg'", ImageView.class);
		target.mainFourTv = Utils.findRequiredViewAsType(source, R.id.main_four_tv, "field 'mainFourTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.main_four_lin, "field 'mainFourLin' and method 'onViewClicked'");
		target.mainFourLin = Utils.castView(view, R.id.main_four_lin, "field 'mainFourLin'", LinearLayout.class);
		mainFourLinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mainFiveImg = Utils.findRequiredViewAsType(source, R.id.main_five_img, "field 'mainFiveImg'", ImageView.class);
		target.mainFiveTv = Utils.findRequiredViewAsType(source, R.id.main_five_tv, "field 'mainFiveTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.main_five_lin, "field 'mainFiveLin' and method 'onViewClicked'");
		target.mainFiveLin = Utils.castView(view, R.id.main_five_lin, "field 'mainFiveLin'", LinearLayout.class);
		mainFiveLinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// This guard prevents a second unbind after the fields and listeners are already gone.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields stops the activity from holding on to its views.
		target.mainFragment = null;
		target.mainOneImg = null;
		target.mainOneTv = null;
		target.mainOneLin = null;
		target.mainTwoImg = null;
		target.mainTwoTv = null;
		target.mainTwoLin = null;
		target.mainThreeImg = null;
		target.mainThreeTv = null;
		target.mainThreeLin = null;
		target.mainFourImg = null;
		target.mainFourTv = null;
		target.mainFourLin = null;
		target.mainFiveImg = null;
		target.mainFiveTv = null;
		target.mainFiveLin = null;
		target.activityMain = null;

		// Removing the listeners drops the views' references back to the target held by the
		// anonymous listeners.
		mainOneLinView.setOnClickListener(null);
		mainOneLinView = null;
		mainTwoLinView.setOnClickListener(null);
		mainTwoLinView = null;
		mainThreeLinView.setOnClickListener(null);
		mainThreeLinView = null;
		mainFourLinView.setOnClickListener(null);
		mainFourLinView = null;
		mainFiveLinView.setOnClickListener(null);
		mainFiveLinView = null;

		// Marks this binding as cleared for the guard at the top of unbind.
		this.target = null;
	}
}
