/*
 * Same drop-from-top popup as the category list, but it shows subjects from a flat list in a
 * three-column grid. Tapping a cell reports that entry's id and subject name, and the "all" entry
 * reports id 0 with the "all" name; both then close the popup. The entry and exit slides cover 600
 * dp in 250 ms each.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.CourseListClassTestAdapter;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.util.DimensUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分类弹框
 */

public class ClassificationSubjectPop extends BasePopupWindow {

    private OnSubjectItemClickListener listener;

    private final CourseListClassTestAdapter classificationAdapter;

    public ClassificationSubjectPop(Context context, List<ExamSubjectChildrenEntity.EntityBean> data) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);

        TextView allTv = (TextView) findViewById(R.id.all_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_classification_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        classificationAdapter = new CourseListClassTestAdapter(R.layout.item_guide_choose_lesson_tv, data);
        recyclerView.setAdapter(classificationAdapter);

        allTv.setOnClickListener(view -> {
            listener.onSubjectItemClick(0, "全部");
            dismiss();
        });

        // position indexes the same list object that was given to the adapter, and the lambda
        // keeps that reference. The caller's list must stay in step with what the grid shows, and
        // a listener must be set before any tap.
        classificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            listener.onSubjectItemClick(data.get(position).getId(), data.get(position).getSubjectName());
            dismiss();
        });

    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 600 dp above its resting place with the default interpolator; the exit below uses
        // an overshoot interpolator instead.
        TranslateAnimation animation = new TranslateAnimation(
                0f, 0f,
                -DimensUtils.dipToPx(getContext(), 600), 0);
        animation.setDuration(250);
        return animation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                0f, 0f,
                0, -DimensUtils.dipToPx(getContext(), 600)
        );
        animation.setDuration(250);
        animation.setInterpolator(new OvershootInterpolator());
        return animation;
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_classification_from_top);
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSubjectItemClickListener {

        void onSubjectItemClick(int id, String name);
    }

}
