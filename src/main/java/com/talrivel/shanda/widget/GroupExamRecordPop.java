/*
 * A confirm dialog. OK tells an optional listener without closing the popup, so closing after OK
 * is up to the listener. Cancel only dismisses.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Offers to build a free paper with the rules saved last time.
 */
public class GroupExamRecordPop extends BasePopupWindow {

    private OnRecordClickListener onRecordClickListener;

    public GroupExamRecordPop(Context context) {
        super(context);
        // There is no dismiss here, in contrast to the cancel button below.
        findViewById(R.id.group_record_ok).setOnClickListener(v -> {
            if (onRecordClickListener != null) {
                onRecordClickListener.onRecordClick();
            }
        });
        findViewById(R.id.group_record_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected Animation initShowAnimation() {
        // Uses the library's default scale animation, applied to the popup_anima view returned by
        // initAnimaView.
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_group_exam_record);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }
}
