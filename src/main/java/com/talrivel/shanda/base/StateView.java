package com.talrivel.shanda.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.shanda.R;

/**
 * The state layers over a screen's content area: loading, empty, retry, no network and a custom
 * image. The content view is wrapped in a frame that also holds one layer view; a tap on the retry
 * or no-network layer calls the screen's reload.
 */
public class StateView {

    private final FrameLayout frame;
    private final View layer;
    private final ImageView stateImg;
    private final TextView stateMsg;
    private final Runnable onRetry;
    private boolean retryable;

    public StateView(View content, Runnable onRetry) {
        this.onRetry = onRetry;
        frame = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            parent.addView(frame, index, params);
        } else if (params != null) {
            frame.setLayoutParams(params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer = LayoutInflater.from(content.getContext()).inflate(R.layout.base_state_view, frame, false);
        stateImg = layer.findViewById(R.id.state_img);
        stateMsg = layer.findViewById(R.id.state_msg);
        layer.setOnClickListener(v -> {
            if (retryable && this.onRetry != null) {
                this.onRetry.run();
            }
        });
        layer.setVisibility(View.GONE);
        frame.addView(layer);
    }

    /**
     * The frame that now holds the content; a fragment whose root is the content returns it.
     */
    public View getFrame() {
        return frame;
    }

    public void showLoading() {
        show(0, layer.getResources().getString(R.string.state_loading), false);
    }

    public void showEmpty(String msg) {
        show(0, msg, false);
    }

    public void showRetry() {
        show(0, layer.getResources().getString(R.string.state_retry), true);
    }

    public void showNetError() {
        show(0, layer.getResources().getString(R.string.state_net_error), true);
    }

    public void showDiy(int drawableRes, String msg) {
        show(drawableRes, msg, false);
    }

    public void showContent() {
        layer.setVisibility(View.GONE);
    }

    private void show(int drawableRes, String msg, boolean retryable) {
        this.retryable = retryable;
        // Only the custom layer has an image; the others are text alone.
        stateImg.setVisibility(drawableRes == 0 ? View.GONE : View.VISIBLE);
        if (drawableRes != 0) {
            stateImg.setImageResource(drawableRes);
        }
        stateMsg.setText(msg);
        layer.setVisibility(View.VISIBLE);
        layer.bringToFront();
    }
}
