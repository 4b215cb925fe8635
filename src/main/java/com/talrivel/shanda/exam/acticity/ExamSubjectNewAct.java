/*
 * Shows every major found under the top subjects as one flat list and makes a tapped one the exam
 * major. getExamSubject loads the tree on first load and on reload. showDataSuccess flattens it
 * into majors and parentNames, two lists kept at equal length and matched by index, then refreshes
 * the adapter. A tap sends the major's id to setSubject, and showSetSubjectSuccess then closes the
 * screen.
 */
package com.talrivel.shanda.exam.acticity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.exam.contract.ExamSitesContract;
import com.talrivel.shanda.exam.entity.ExamSelectSubject;
import com.talrivel.shanda.exam.presenter.ExamSitesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Major picker of the exams: lists the majors under their top subjects; a tap makes it the user's
 * exam major and closes the screen (the callers reload the major when they come back).
 */
public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View {

    private ExamSitesPresenter examSitesPresenter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<ExamSelectSubject.EntityBean> majors = new ArrayList<>();
    /**
     * parentNames.get(i) is the top subject of majors.get(i).
     */
    private final List<String> parentNames = new ArrayList<>();
    private BaseQuickAdapter<ExamSelectSubject.EntityBean, BaseViewHolder> adapter;

    @Override
    public ExamSitesPresenter getPresenter() {
        // This is the only assignment of the field, and initView relies on it.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_subject_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_subject_stateView);
    }

    @Override
    protected void initView() {
        examSitesPresenter.attachView(this, this);
        findViewById(R.id.exam_subject_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.exam_subject_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExamSelectSubject.EntityBean, BaseViewHolder>(R.layout.item_exam_subject, majors) {
            @Override
            protected void convert(BaseViewHolder helper, ExamSelectSubject.EntityBean item) {
                helper.setText(R.id.exam_subject_name, item.getSubjectName());
                // indexOf finds the row's position in majors by identity, since EntityBean does
                // not override equals; that index picks the matching parent name.
                helper.setText(R.id.exam_subject_parent, parentNames.get(majors.indexOf(item)));
            }
        };
        // position indexes majors, the list the adapter shows.
        adapter.setOnItemClickListener((a, view, position) -> examSitesPresenter.setSubject(String.valueOf(majors.get(position).getId())));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    protected void reloadActivity() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void showDataSuccess(ExamSelectSubject subject) {
        // Both lists are cleared together so that a reload does not append to the old rows.
        majors.clear();
        parentNames.clear();
        // A null entity leaves the list empty, and a parent whose child list is null adds nothing.
        // Example: parent A with majors x and y plus parent B with z give majors [x, y, z] and
        // parentNames [A, A, B].
        if (subject.getEntity() != null) {
            for (ExamSelectSubject.EntityBean parent : subject.getEntity()) {
                if (parent.getChildSubjectList() == null) {
                    continue;
                }
                for (ExamSelectSubject.EntityBean major : parent.getChildSubjectList()) {
                    majors.add(major);
                    parentNames.add(parent.getSubjectName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String msg) {
        // Only a toast is shown, unlike the error-practice screen; the list keeps whatever it
        // showed before.
        showShortToast(msg);
    }

    @Override
    public void showSetSubjectSuccess() {
        finish();
    }
}
