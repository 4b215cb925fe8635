/*
 * Presents five order choices and reports the index of the tapped one to an optional listener
 * before closing. The code a choice sends is the position of its view id in ORDER_IDS, so the
 * array order defines the codes.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Order choices of the exam records: 0 default, 1 newest, 2 oldest, 3 highest score, 4 lowest
 * score.
 */
public class ExamOrderPop extends BasePopupWindow {

    /**
     * Reordering this array changes the number each choice sends; for example, R.id.order_high at
     * index 3 reports 3.
     */
    private static final int[] ORDER_IDS = {R.id.order_default, R.id.order_new, R.id.order_old, R.id.order_high, R.id.order_low};
    private OnOrderClickListener onOrderClickListener;

    public ExamOrderPop(Context context) {
        super(context);
        for (int i = 0; i < ORDER_IDS.length; i++) {
            // A final copy of i is captured so each lambda keeps its own index rather than reading
            // the loop variable.
            final int order = i;
            findViewById(ORDER_IDS[i]).setOnClickListener(v -> {
                if (onOrderClickListener != null) {
                    onOrderClickListener.onOrderClick(order);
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
        return createPopupById(R.layout.popup_exam_order);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnOrderClickListener {
        void onOrderClick(int order);
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }
}
