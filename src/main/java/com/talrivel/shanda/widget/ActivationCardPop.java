/*
 * Inflates the activation layout while the popup is constructed, then wires its button to read
 * both text fields and pass them on.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 激活礼品卡: the card number and password typed in; "激活" hands them to the listener and closes.
 */
public class ActivationCardPop extends BasePopupWindow {

    private View popupView;
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        // popupView is read right after this call, so it relies on super(context) having run
        // onCreatePopupView; an initializer on the field would overwrite that value.
        super(context);
        popupView.findViewById(R.id.gift_card_activation_btn).setOnClickListener(v -> {
            // Both values are trimmed and not checked here; empty fields arrive as empty strings.
            String key = ((EditText) popupView.findViewById(R.id.gift_card_key)).getText().toString().trim();
            String pass = ((EditText) popupView.findViewById(R.id.gift_card_pass)).getText().toString().trim();
            // The popup closes before the listener runs, and still closes when no listener is set.
            dismiss();
            if (onActivationClickListener != null) {
                onActivationClickListener.onActivationClick(key, pass);
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Taps on this view close the popup.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activation_card, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.activation_pop_card_view);
    }

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    public interface OnActivationClickListener {
        void onActivationClick(String giftCardKey, String giftPass);
    }
}
