/*
 * Lets the user pick one top-level subject from the list the presenter loads. The Next button
 * reads the single selected position from LearningSubAdapter and looks it up in the loaded list.
 * Where it goes depends on LEARNING_FLAG in the arguments: REGISTER_FLAG posts the subject's
 * children on EventBus as a Message with what GUIDE_CHOOSE_EXAM_SUB, and any other value starts
 * LearningAddActivity with LEARNING_SUB_CHILD and the subject's id, then finishes this activity.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.LearningAddActivity;
import com.talrivel.shanda.adapter.LearningSubAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.GuideChooseLessonContract;
import com.talrivel.shanda.entity.AllSubjectEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.GuideChooseLessonPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学习科目, page one: one top-level subject. After sign-up (LEARNING_FLAG REGISTER_FLAG) its
 * child subjects go to page two through the guide; when adding a subject (LEARNING_SUB) page two
 * opens for it in a new LearningAddActivity.
 */
public class GuideChooseLessonOne extends BaseFragment<GuideChooseLessonPresenter, AllSubjectEntity> implements GuideChooseLessonContract.View {

    private LearningSubAdapter learningSubAdapter;
    /**
     * Holds the list last shown by the adapter; positions from the adapter index into it.
     */
    private List<AllSubjectEntity.EntityBean> subjects;
    /**
     * Missing arguments give 0, which takes the LearningAddActivity branch in next().
     */
    private int learningFlag;

    public static GuideChooseLessonOne getInstance() {
        return new GuideChooseLessonOne();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_one_list;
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
        // getInt also returns 0 when the arguments exist but lack the key.
        learningFlag = getArguments() == null ? 0 : getArguments().getInt(Constant.LEARNING_FLAG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.guide_one_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        learningSubAdapter = new LearningSubAdapter(getActivity());
        list.setAdapter(learningSubAdapter);
        view.findViewById(R.id.guide_one_next).setOnClickListener(v -> next());
        // The request is made once the adapter exists, since showDataSuccess writes into it.
        mPresenter.getAllSubject();
    }

    /**
     * Reads the selection at tap time, so a subject chosen before a reload refers to the new list
     * at the same position.
     */
    private void next() {
        int pos = learningSubAdapter.getSelectedPos();
        // -1 means nothing selected; the user is told to choose and nothing is sent.
        if (pos == -1) {
            showShortToast("请选择科目");
            return;
        }
        AllSubjectEntity.EntityBean subject = subjects.get(pos);
        // Only an exact REGISTER_FLAG match posts on the bus; every other flag opens the add
        // screen.
        if (learningFlag == Constant.REGISTER_FLAG) {
            Message msg = new Message();
            msg.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
            // The children are copied into a new ArrayList, a concrete list type for the receiver
            // to hand on.
            msg.obj = new ArrayList<>(subject.getChildSubjectList());
            EventBus.getDefault().post(msg);
        } else {
            // The id is passed as a string; GuideChooseLessonTwo.showDataSuccess compares
            // String.valueOf of each id against it.
            startActivity(LearningAddActivity.class, BundleFactory.builder()
                    .putData(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD)
                    .putData(Constant.SUBJECT_IDS, String.valueOf(subject.getId()))
                    .end());
            // Finishing here leaves only the new LearningAddActivity on top for the second page.
            getActivity().finish();
        }
    }

    /**
     * The adapter gets the same list object kept in subjects, so positions it reports match
     * subjects.get(pos).
     */
    @Override
    public void showDataSuccess(AllSubjectEntity allSubjectEntity) {
        subjects = allSubjectEntity.getEntity();
        learningSubAdapter.setDataSource(subjects);
        learningSubAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess(PublicEntity publicEntity) {
    }

    @Override
    protected void doRetry() {
        mPresenter.getAllSubject();
    }
}
