/*
 * A purchase prompt popup: cancel only closes it, while the buy button closes it and then notifies
 * an optional listener.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 购买课程: asks to buy the course before a lesson that needs it; "立即购买" tells the listener.
 */
public class CoursePayPop extends BasePopupWindow {

    public interface OnPayClickListener {
        void onPayClick();
    }

    private View groupView;
    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        // Lets the back key close the popup.
        setBackPressEnable(true);
        groupView.findViewById(R.id.course_pay_cancel).setOnClickListener(v -> dismiss());
        groupView.findViewById(R.id.course_pay_sure).setOnClickListener(v -> {
            // Closing happens before the callback and even when no listener is set.
            dismiss();
            if (onPayClickListener != null) onPayClickListener.onPayClick();
        });
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with a null parent; the returned view becomes the popup's content, and the
        // constructor reads groupView after super(context).
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_pay, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // This card is the view the popup animates.
        return groupView.findViewById(R.id.course_pay_pop_card);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
