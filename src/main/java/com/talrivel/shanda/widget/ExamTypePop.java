/*
 * Offers five record kinds. A tap sends the kind's index in TYPE_IDS together with the label shown
 * on that view, then closes the popup. Because the visible text is sent, the caller can show the
 * picked name without keeping its own copy of the labels.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Kinds of exam records: 0 all, 1 past papers, 2 knowledge-point practice, 3 wrong-question
 * practice, 4 free papers.
 */
public class ExamTypePop extends BasePopupWindow {

    /**
     * The index order is the type code; for example, type_point at index 2 reports 2.
     */
    private static final int[] TYPE_IDS = {R.id.type_all, R.id.type_real, R.id.type_point, R.id.type_error, R.id.type_free};
    private OnTypeClickListener onTypeClickListener;

    public ExamTypePop(Context context) {
        super(context);
        for (int i = 0; i < TYPE_IDS.length; i++) {
            final int type = i;
            // Each item is cast to TextView because its text is read at tap time, so the layout
            // must give these ids to TextViews.
            final TextView item = (TextView) findViewById(TYPE_IDS[i]);
            item.setOnClickListener(v -> {
                if (onTypeClickListener != null) {
                    // The label is read when the item is tapped, not when it is built, so any
                    // later change to the text is what gets reported.
                    onTypeClickListener.onTypeClick(type, item.getText().toString());
                }
                dismiss();
            });
        }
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
        return createPopupById(R.layout.popup_exam_type);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnTypeClickListener {
        void onTypeClick(int type, String name);
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }
}
