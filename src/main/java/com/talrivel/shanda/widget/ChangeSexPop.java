/*
 * Shows a popup with four choices (male, female, private and cancel) and reports the tapped one to
 * an OnSexClickListener as an integer code. The popup inflates its own layout in
 * onCreatePopupView, and the option buttons, the dismiss area and the animated card are all looked
 * up in that inflated view.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 更换性别
 */

public class ChangeSexPop extends BasePopupWindow implements View.OnClickListener {

    private View sexView;
    private OnSexClickListener onSexClickListener;

    public ChangeSexPop(Context context) {
        super(context);
        bindEvent();
    }

    /**
     * Wires the four buttons only if sexView is already set, meaning onCreatePopupView has run
     * before the constructor calls this; otherwise no option responds.
     */
    private void bindEvent() {
        if (sexView != null) {
            sexView.findViewById(R.id.change_sex_boy).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_girl).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_screat).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_cancel).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return sexView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        sexView = LayoutInflater.from(getContext()).inflate(R.layout.popup_change_sex, null);
        return sexView;
    }

    @Override
    public View initAnimaView() {
        return sexView.findViewById(R.id.sex_pop_card_view);
    }

    public interface OnSexClickListener {
        void onSexClick(int type);
    }

    public void setOnSexClickListener(OnSexClickListener onSexClickListener) {
        this.onSexClickListener = onSexClickListener;
    }

    /**
     * Cancel does not close the popup here. It only sends code 3 and leaves closing to the
     * listener. A listener must be set before any option is tapped.
     */
    @Override
    public void onClick(View v) {
        // 1 男，2 女，0 保密，3 取消
        switch (v.getId()) {
            case R.id.change_sex_boy:
                onSexClickListener.onSexClick(1);
                break;
            case R.id.change_sex_girl:
                onSexClickListener.onSexClick(2);
                break;
            case R.id.change_sex_screat:
                onSexClickListener.onSexClick(0);
                break;
            case R.id.change_sex_cancel:
                onSexClickListener.onSexClick(3);
                break;
        }
    }
}
