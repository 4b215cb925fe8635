package com.talrivel.shanda.widget;

import android.content.Context;

/**
 * 版本更新: shows the notes of the new version; either button closes it and tells the listener
 * whether to update.
 */
public class AppUpdatePop extends ConfirmPop {

    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdatePop(Context context, String msg) {
        super(context, "发现新版本", msg);
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(boolean update);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public void setUpdateMsg(String msg) {
        setMsg(msg);
    }

    @Override
    protected void onCancel() {
        dismiss();
        onUpdateClickListener.onUpdateClick(false);
    }

    @Override
    protected void onConfirm() {
        dismiss();
        onUpdateClickListener.onUpdateClick(true);
    }
}
