/*
 * Measures a ViewPager to the natural height of the page at the stored position; callers use
 * resetHeight after a page change so the next layout fits that page.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as the page it shows (it sits in a scrolling detail screen);
 * resetHeight(position) sizes it to that page.
 */
public class CustomViewPager extends ViewPager {

    private int current;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A position past the adapter's count, or an adapter that is not a FragmentPagerAdapter,
        // leaves the incoming height in use.
        if (getAdapter() instanceof FragmentPagerAdapter && current < getAdapter().getCount()) {
            Fragment page = ((FragmentPagerAdapter) getAdapter()).getItem(current);
            View view = page.getView();
            if (view != null) {
                // An UNSPECIFIED height lets the page report its full content height, which then
                // becomes exact: a page measuring 1200px makes the pager 1200px tall.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
