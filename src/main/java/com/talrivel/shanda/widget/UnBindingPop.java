package com.talrivel.shanda.widget;

import android.content.Context;

/**
 * 解除绑定 confirmation; closes itself. It is given no account, so the listener gets no id (null)
 * and the user's link of that platform is the one removed.
 */
public class UnBindingPop extends ConfirmPop {

    private OnUnBindClickListener onUnBindClickListener;

    public UnBindingPop(Context context) {
        super(context, "解除绑定", "解除绑定后将无法使用该账号登录,确定解除吗?");
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String thirdPartyId);
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    @Override
    protected void onConfirm() {
        dismiss();
        onUnBindClickListener.onUnBindClick(null);
    }
}
