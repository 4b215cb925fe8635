/*
 * Fixes the title and message of a confirm dialog and forwards the confirm action to a single exit
 * listener.
 */
package com.talrivel.shanda.widget;

import android.content.Context;

/**
 * 退出登录 confirmation; the listener logs out and closes it.
 */
public class ExitLoginPop extends ConfirmPop {

    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context, "退出登录", "确定退出当前账号吗?");
    }

    public interface OnExitClickListener {
        void onExitClick();
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    protected void onConfirm() {
        // The listener is called directly, so it has to be set before the user can confirm.
        onExitClickListener.onExitClick();
    }
}
