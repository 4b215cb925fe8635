/*
 * A result dialog. setPopContent writes the cycle range and the amount into two labels. The know
 * button closes the dialog and then tells an optional listener. popupView is filled in
 * onCreatePopupView and is already used by the constructor right after super(context).
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 结算结果: the settled cycles and the amount; "我知道了" closes it and tells the listener.
 */
public class SettlementAccountPop extends BasePopupWindow {

    private View popupView;
    private OnKnowClickListener onKnowClickListener;

    public SettlementAccountPop(Context context) {
        super(context);
        popupView.findViewById(R.id.settlement_know).setOnClickListener(v -> {
            // dismiss runs before the listener, so the listener is called with the popup already
            // closing.
            dismiss();
            if (onKnowClickListener != null) {
                onKnowClickListener.onKnowClick();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_settlement_account, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.settlement_pop_card_view);
    }

    /**
     * Must be called after construction, since it looks up views inside popupView. Values are
     * shown as given; for example, price "12.5" becomes "结算金额: 12.5元".
     */
    public void setPopContent(String cycleRange, String price) {
        ((TextView) popupView.findViewById(R.id.settlement_cycle)).setText("结算周期: " + cycleRange);
        ((TextView) popupView.findViewById(R.id.settlement_amount)).setText("结算金额: " + price + "元");
    }

    public void setOnKnowClickListener(OnKnowClickListener onKnowClickListener) {
        this.onKnowClickListener = onKnowClickListener;
    }

    public interface OnKnowClickListener {
        void onKnowClick();
    }
}
