package com.talrivel.shanda.util;

import android.view.View;

/**
 * A click listener that ignores repeated clicks in quick succession.
 */
public abstract class ClickProxy implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isFastClick()) {
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
