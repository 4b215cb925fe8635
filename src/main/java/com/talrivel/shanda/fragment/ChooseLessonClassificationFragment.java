/*
 * Shows the subject tree as two levels of plain text rows, built by hand inside a LinearLayout.
 * The presenter created in getPresenter is attached in initView, and both onViewCreated and
 * doRetry ask it for the data. showDataSuccess reads a map from parent id text to child lists. The
 * list under "0" gives the top rows, and each top's own id gives the rows under it.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.ChooseLessonClassificationContract;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.presenter.ChooseLessonClassificationPresenter;

import java.util.List;

/**
 * 选课分类: each top subject with its subjects below it.
 */
public class ChooseLessonClassificationFragment extends BaseFragment<ChooseLessonClassificationPresenter, VocationNewEntity> implements ChooseLessonClassificationContract.View {

    private ChooseLessonClassificationPresenter presenter;
    private LinearLayout tree;

    public static ChooseLessonClassificationFragment getInstance() {
        return new ChooseLessonClassificationFragment();
    }

    @Override
    public ChooseLessonClassificationPresenter getPresenter() {
        presenter = new ChooseLessonClassificationPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_classification;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_classification_tree;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tree = view.findViewById(R.id.chooselesson_classification_tree);
        // The request goes out only after tree has been found, since showDataSuccess writes into
        // it.
        presenter.getVocationData();
    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        // Clearing first makes a retry or repeated response replace the rows instead of adding a
        // second copy.
        tree.removeAllViews();
        List<VocationNewEntity.chilllBean> tops = entity.getEntity().get("0");
        // With no "0" entry, nothing is shown beyond the cleared layout.
        if (tops == null) return;
        for (VocationNewEntity.chilllBean top : tops) {
            TextView header = new TextView(getContext());
            header.setText(top.getSubjectName());
            header.setTextSize(16);
            header.setPadding(30, 24, 30, 8);
            tree.addView(header);
            // A top with id 7 gets its children from the list under "7"; a top with no entry shows
            // as a header alone.
            List<VocationNewEntity.chilllBean> children = entity.getEntity().get(String.valueOf(top.getId()));
            if (children == null) continue;
            for (VocationNewEntity.chilllBean child : children) {
                TextView item = new TextView(getContext());
                item.setText(child.getSubjectName());
                // Padding is in pixels; the left padding of 60 against the header's 30 indents
                // children under their parent.
                item.setPadding(60, 8, 30, 8);
                tree.addView(item);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
        presenter.getVocationData();
    }
}
