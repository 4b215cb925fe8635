/*
 * Shows three sort choices and routes all three taps through one onClick. That method turns the
 * view id into a code from 1 to 3, reports it to an optional listener and closes the popup.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Sort choices of the past papers, dropped below the header: 1 default, 2 newest, 3 cheapest.
 */
public class ExamSortPop extends BasePopupWindow implements View.OnClickListener {

    private OnSortClickListener onSortClickListener;

    public ExamSortPop(Context context) {
        super(context);
        findViewById(R.id.sort_default).setOnClickListener(this);
        findViewById(R.id.sort_time).setOnClickListener(this);
        findViewById(R.id.sort_price).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_sort);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSortClickListener {
        void onSortClick(int item);
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    public void onClick(View v) {
        // The id is mapped by elimination: sort_default gives 1, sort_time gives 2, and any other
        // id falls to 3, which is where sort_price lands.
        int item = v.getId() == R.id.sort_default ? 1 : v.getId() == R.id.sort_time ? 2 : 3;
        if (onSortClickListener != null) {
            onSortClickListener.onSortClick(item);
        }
        // Dismisses after notifying, and also when no listener is set.
        dismiss();
    }
}
