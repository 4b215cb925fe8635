/*
 * Four sort choices that report 1-based positions, so callers get 1 to 4 rather than 0 to 3. The
 * popup is set to close on back press, on an outside touch and on a tap anywhere on its window,
 * and it slides in from above.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.talrivel.shanda.R;
import com.talrivel.shanda.util.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 排序弹框: 默认排序, 最新发布, 价格最低, 价格最高, reported as positions 1 to 4.
 */
public class SortPop extends BasePopupWindow {

    private static final int[] ITEM_IDS = {R.id.sort_one, R.id.sort_two, R.id.sort_three, R.id.sort_four};

    private OnSortClickListener listener;

    public SortPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // The code is i + 1, so sort_three at index 2 reports 3.
            final int pos = i + 1;
            findViewById(ITEM_IDS[i]).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSortClick(pos);
                }
                dismiss();
            });
        }
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts at the negative of DimensUtils.dipToPx for 300 on the y axis and moves to 0 over
        // 250 ms; only y changes.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, -DimensUtils.dipToPx(getContext(), 300), 0);
        animation.setDuration(250);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        // The whole window view is the tap target, so tapping an empty part of the popup also
        // closes it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sort);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSortClickListener {
        void onSortClick(int pos);
    }
}
