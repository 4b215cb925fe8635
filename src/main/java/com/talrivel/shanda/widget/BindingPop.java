/*
 * Asks to confirm binding a third-party account; confirm closes the popup and then calls the
 * listener, while cancel keeps ConfirmPop's plain close.
 */
package com.talrivel.shanda.widget;

import android.content.Context;

/**
 * 绑定 confirmation for a QQ/WeChat account; closes itself.
 */
public class BindingPop extends ConfirmPop {

    private OnConfirmClickListener onConfirmClickListener;

    public BindingPop(Context context) {
        super(context, "绑定账号", "确定绑定该第三方账号吗?");
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onConfirm() {
        dismiss();
        // The listener is called without a null check, so it must be set before confirm is tapped.
        onConfirmClickListener.onConfirmClick();
    }
}
