/*
 * Subclasses pass their title and message up and supply onConfirm; they may also override
 * onCancel, whose default only closes the popup.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A card with a title, a message and 取消/确定 (popup_confirm). Cancel closes it; confirm calls
 * onConfirm.
 */
public abstract class ConfirmPop extends BasePopupWindow {

    private View popView;

    public ConfirmPop(Context context, String title, String msg) {
        // popView is used next, so it relies on super(context) having called onCreatePopupView;
        // the field has no initializer that could reset it.
        super(context);
        ((TextView) popView.findViewById(R.id.pop_title)).setText(title);
        setMsg(msg);
        // The lambdas call these methods at click time, so subclass overrides take effect.
        popView.findViewById(R.id.pop_cancel).setOnClickListener(v -> onCancel());
        popView.findViewById(R.id.pop_confirm).setOnClickListener(v -> onConfirm());
    }

    /**
     * Can be called again after construction to replace the shown message.
     */
    protected void setMsg(String msg) {
        ((TextView) popView.findViewById(R.id.pop_msg)).setText(msg);
    }

    protected void onCancel() {
        dismiss();
    }

    protected abstract void onConfirm();

    @Override
    public View onCreatePopupView() {
        popView = createPopupById(R.layout.popup_confirm);
        return popView;
    }

    @Override
    public View initAnimaView() {
        return popView.findViewById(R.id.pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return popView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }
}
