/*
 * Shows child subjects as a multiple-choice list and saves the checked ones as the user's
 * subjects. If the arguments carry CHILD_SUB the list is shown at once; otherwise all subjects are
 * loaded and the children of the one whose id equals SUBJECT_IDS are shown. Save joins the checked
 * children's ids with commas and sends them through the presenter. On success the message is
 * toasted, GuideChooseLessonActivity is asked to post to login when it is the host, and the
 * activity is finished.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.GuideChooseLessonActivity;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.GuideChooseLessonContract;
import com.talrivel.shanda.entity.AllSubjectEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.presenter.GuideChooseLessonPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学习科目, page two: any of the child subjects, saved as the user's subjects. The guide hands
 * them over in CHILD_SUB; when adding a subject (LEARNING_SUB_CHILD) they are those of the subject
 * in SUBJECT_IDS. Once saved, the guide lets the login run again and closes.
 */
public class GuideChooseLessonTwo extends BaseFragment<GuideChooseLessonPresenter, AllSubjectEntity> implements GuideChooseLessonContract.View {

    private ListView listView;
    /**
     * Position i in the list view is children.get(i), since showChildren builds the names in the
     * same order.
     */
    private List<VocationNewEntity.chilllBean> children;

    public static GuideChooseLessonTwo getInstance() {
        return new GuideChooseLessonTwo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_two_list;
    }

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        return new GuideChooseLessonPresenter(getActivity());
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.guide_two_list);
        view.findViewById(R.id.guide_two_save).setOnClickListener(v -> save());
        // getArguments() is dereferenced directly, so this fragment expects to be created with
        // arguments holding CHILD_SUB or SUBJECT_IDS.
        if (getArguments().containsKey(Constant.CHILD_SUB)) {
            showChildren((List<VocationNewEntity.chilllBean>) getArguments().getSerializable(Constant.CHILD_SUB));
        } else {
            mPresenter.getAllSubject();
        }
    }

    /**
     * Replaces the whole list; earlier check marks are not carried over to the new adapter.
     */
    private void showChildren(List<VocationNewEntity.chilllBean> list) {
        children = list;
        List<String> names = new ArrayList<>();
        for (VocationNewEntity.chilllBean child : children) {
            names.add(child.getSubjectName());
        }
        // simple_list_item_multiple_choice draws a check box per row; getCheckedItemPositions in
        // save() reports those marks.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    /**
     * An empty selection is still sent, as an empty string.
     */
    private void save() {
        StringBuilder ids = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Before any children are shown, children is null and the loop adds nothing.
        for (int i = 0; children != null && i < children.size(); i++) {
            if (checked != null && checked.get(i)) {
                // The comma is added only before the second and later ids; e.g. rows 0 and 2
                // checked with ids 11 and 13 give "11,13".
                ids.append(ids.length() > 0 ? "," : "").append(children.get(i).getId());
            }
        }
        mPresenter.saveUserSubject(ids.toString());
    }

    /**
     * Only used on the SUBJECT_IDS path, where GuideChooseLessonOne passed the parent id as a
     * string.
     */
    @Override
    public void showDataSuccess(AllSubjectEntity allSubjectEntity) {
        String parentId = getArguments().getString(Constant.SUBJECT_IDS);
        for (AllSubjectEntity.EntityBean subject : allSubjectEntity.getEntity()) {
            // Ids are compared as strings; each match calls showChildren, so a later duplicate id
            // replaces the earlier list.
            if (String.valueOf(subject.getId()).equals(parentId)) {
                showChildren(subject.getChildSubjectList());
            }
        }
    }

    @Override
    public void onSaveSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // postToLogin runs only when this page is hosted by GuideChooseLessonActivity;
        // LearningAddActivity just finishes.
        if (getActivity() instanceof GuideChooseLessonActivity) {
            ((GuideChooseLessonActivity) getActivity()).postToLogin();
        }
        getActivity().finish();
    }

    /**
     * Retry always reloads all subjects, even on the CHILD_SUB path.
     */
    @Override
    protected void doRetry() {
        mPresenter.getAllSubject();
    }
}
