/*
 * Lists four preset amounts. A single onClick matches the tapped view against AMOUNT_IDS, sends
 * the amount at the same index to an optional listener and closes. popupView is set in
 * onCreatePopupView and read in the constructor right after super(context), so it relies on that
 * callback having run during construction.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值金额: the preset recharge amounts; a tap reports the amount and closes the popup.
 */
public class RechargePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Parallel to AMOUNTS: index i of one array matches index i of the other, so both must keep
     * the same length and order. For example, recharge_amount_200 at index 2 sends 200.0.
     */
    private static final int[] AMOUNT_IDS = {R.id.recharge_amount_50, R.id.recharge_amount_100, R.id.recharge_amount_200, R.id.recharge_amount_500};
    private static final double[] AMOUNTS = {50, 100, 200, 500};

    private View popupView;
    private OnRechargeItemClickLister onRechargeItemClickLister;

    public RechargePop(Context context) {
        super(context);
        for (int id : AMOUNT_IDS) {
            popupView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // A child of the layout, click_to_dismiss, is the area that closes the popup on tap,
        // rather than the whole view.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_recharge, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.recharge_pop_card_view);
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister onRechargeItemClickLister) {
        this.onRechargeItemClickLister = onRechargeItemClickLister;
    }

    @Override
    public void onClick(View v) {
        // Every index is checked, and since each id appears once, at most one amount is sent.
        for (int i = 0; i < AMOUNT_IDS.length; i++) {
            if (v.getId() == AMOUNT_IDS[i] && onRechargeItemClickLister != null) {
                onRechargeItemClickLister.onRechargeItemClick(AMOUNTS[i]);
            }
        }
        // Runs even when no id matched or no listener is set.
        dismiss();
    }

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double price);
    }
}
