/*
 * Shows a year filter and hands the chosen value to an optional listener, then closes. Both
 * buttons go through onFilterOK. The "all" button clears the box and sends the text of
 * R.string.all_course. OK sends the trimmed box text, so an empty box sends "" and " 2019 " sends
 * "2019".
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Year filter of the past papers: a year typed in (empty for all) or "全部".
 */
public class ExamFilterPop extends BasePopupWindow {

    private OnFilterOKClickListener onFilterOKClickListener;

    public ExamFilterPop(Context context) {
        super(context);
        // The field is looked up once and captured by both click lambdas, so the all button can
        // clear the text that OK would otherwise send.
        EditText yearEdit = (EditText) findViewById(R.id.filter_year_edit);
        findViewById(R.id.filter_all).setOnClickListener(v -> {
            yearEdit.setText("");
            onFilterOK(context.getString(R.string.all_course));
        });
        findViewById(R.id.filter_ok).setOnClickListener(v -> onFilterOK(yearEdit.getText().toString().trim()));
    }

    /**
     * The listener is optional, and the popup dismisses whether or not one is set.
     */
    private void onFilterOK(String year) {
        if (onFilterOKClickListener != null) {
            onFilterOKClickListener.onFilterOKClick(year);
        }
        dismiss();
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
        return createPopupById(R.layout.popup_exam_filter);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String year);
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }
}
