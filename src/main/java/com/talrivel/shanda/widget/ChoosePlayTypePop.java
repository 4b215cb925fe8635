/*
 * Popup asking whether to play an item as video or as audio. The caller first stores the item's
 * details with setData. A tap on video or audio sends those stored details to the listener with
 * the chosen mode and then closes the popup, while cancel only closes it. The back key closes it,
 * but touches outside do not.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择播放类型
 */

public class ChoosePlayTypePop extends BasePopupWindow implements View.OnClickListener {

    private boolean isCatalog;
    private boolean isVideo;
    private int index;
    private String catalogName;
    private String downloadId;
    private String videoCode;
    private String imageUrl;

    private View groupView;
    private OnChoosePlayClickListener onChoosePlayClickListener;

    public ChoosePlayTypePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    /**
     * Wires the three buttons only if groupView is already set when the constructor runs;
     * otherwise none of them responds.
     */
    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.change_play_video).setOnClickListener(this);
            groupView.findViewById(R.id.change_play_audio).setOnClickListener(this);
            groupView.findViewById(R.id.change_play_cancel).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_choose_type_exit, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.change_play_pop_card_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    /**
     * Must be called before a button is tapped, or the listener receives the defaults false, 0 and
     * null. The stored isVideo is kept but never sent on, because onClick replaces it with the
     * mode that was tapped.
     */
    public void setData(boolean isCatalog, boolean isVideo, int index, String catalogName, String downloadId, String videoCode, String imageUrl) {
        this.isCatalog = isCatalog;
        this.isVideo = isVideo;
        this.index = index;
        this.catalogName = catalogName;
        this.downloadId = downloadId;
        this.videoCode = videoCode;
        this.imageUrl = imageUrl;
    }

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isCatalog, boolean isVideo, int index, String catalogName, String downloadId, String videoCode, String imageUrl);
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener onChoosePlayClickListener) {
        this.onChoosePlayClickListener = onChoosePlayClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_play_video:
                // Video sends true and audio sends false in the isVideo slot, with every other
                // value taken from setData. A listener must be set before either is tapped.
                onChoosePlayClickListener.onChoosePlayClick(isCatalog, true, index, catalogName, downloadId, videoCode, imageUrl);
                dismiss();
                break;
            case R.id.change_play_audio:
                onChoosePlayClickListener.onChoosePlayClick(isCatalog, false, index, catalogName, downloadId, videoCode, imageUrl);
                dismiss();
                break;
            case R.id.change_play_cancel:
                dismiss();
                break;
        }
    }
}
