/*
 * A two-button dialog that scales in and can be closed with back. Cancel dismisses it directly.
 * Confirm only informs the listener and leaves closing to it. The inflated root is kept in
 * groupView, and later lookups search inside it.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.shanda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 章节练习: offers the quiz of a lesson that has questions but nothing to play; "去练习" tells the
 * listener, which closes the popup.
 */
public class GotoCourseExamPop extends BasePopupWindow {

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }

    /**
     * Assigned in onCreatePopupView. The constructor uses it straight after super(context), so it
     * depends on that callback having run during the super call.
     */
    private View groupView;
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context);
        setBackPressEnable(true);
        groupView.findViewById(R.id.goto_exam_cancel).setOnClickListener(v -> dismiss());
        // Unlike cancel, this handler does not dismiss; the listener decides when the popup
        // closes.
        groupView.findViewById(R.id.goto_exam_sure).setOnClickListener(v -> {
            if (onGotoCourseExamClickListener != null) onGotoCourseExamClickListener.onGotoCourseExamClick();
        });
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener onGotoCourseExamClickListener) {
        this.onGotoCourseExamClickListener = onGotoCourseExamClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with a null parent, so the root is not attached to anything here.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_goto_course_exam, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.goto_exam_pop_card);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
