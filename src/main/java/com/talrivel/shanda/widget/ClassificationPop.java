/*
 * A popup that drops in from the top with a vertical list of categories. The constructor takes
 * category lists keyed by string, shows the one under key "0" and gives the whole map to the
 * adapter. Picking a category, or the "all" entry, reports an id and name to the listener and
 * closes the popup. Both animations move the content 600 dp vertically over 250 ms.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.CourseListClassificationAdapter;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.util.DimensUtils;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分类弹框
 */

public class ClassificationPop extends BasePopupWindow {

    private OnSubjectItemClickListener listener;

    private final CourseListClassificationAdapter classificationAdapter;

    public ClassificationPop(Context context, HashMap<String, List<VocationNewEntity.chilllBean>> map) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);

        // The views are looked up right after super(context), so they must already exist in the
        // layout that onCreatePopupView returned.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_classification_recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        // If the map has no "0" key, this is null and the adapter receives null as its top-level
        // list.
        List<VocationNewEntity.chilllBean> chilllBeans = map.get("0");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        classificationAdapter = new CourseListClassificationAdapter(R.layout.item_chooselesson_classification_vocational, map, chilllBeans);
        recyclerView.setAdapter(classificationAdapter);
        classificationAdapter.setOnClassificationClickListener(new CourseListClassificationAdapter.OnClassificationClickListener() {
            @Override
            public void onClassificationClick(int subjectId, String name) {
                listener.onSubjectItemClick(subjectId, name);
                dismiss();
            }
        });

        TextView allTv = (TextView) findViewById(R.id.all_tv);
        allTv.setOnClickListener(view -> {
            // Id 0 with the "all" name stands for every category, so a real category with id 0
            // would look the same to the listener. A listener must be set before any tap.
            listener.onSubjectItemClick(0, "全部");
            dismiss();
        });
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 600 dp above its resting place and slides down to it; on a screen where 1 dp is 3
        // px, that is 1800 px.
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
        // The overshoot interpolator carries the exit slide briefly past 600 dp up before it
        // settles, while the entry keeps the default interpolator.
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
