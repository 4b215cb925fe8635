/*
 * A cache-clearing confirmation built on ConfirmPop: cancel just closes, confirm only calls the
 * listener.
 */
package com.talrivel.shanda.widget;

import android.content.Context;

/**
 * 清除缓存 confirmation; the listener clears and closes it.
 */
public class ClearCachePop extends ConfirmPop {

    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context, "清除缓存", "确定清除所有缓存吗?");
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    protected void onConfirm() {
        // Nothing here dismisses the popup, and the listener is called without a null check, so it
        // must be set before confirm.
        onClearCacheListener.onClearClick();
    }
}
