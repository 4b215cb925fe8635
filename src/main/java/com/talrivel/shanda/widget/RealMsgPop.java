/*
 * A hint popup with no buttons. It scales in and returns its whole window view as the
 * tap-to-dismiss view, so one tap anywhere on it closes it.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * One-time hint over the past papers list; a tap anywhere closes it.
 */
public class RealMsgPop extends BasePopupWindow {

    public RealMsgPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Returning the root view rather than a child makes the whole popup area the close target.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_real_msg);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
