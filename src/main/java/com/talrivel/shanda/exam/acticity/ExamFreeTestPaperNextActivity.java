/*
 * Collects the settings for a free-form practice exam and asks the presenter to start it. The
 * intent carries a map whose nested "compose" map holds a "value" mode: mode 1 shows a list of
 * question types loaded from the presenter for the map's "subject", and mode 2 shows a seek bar
 * that sets a total question count. The begin button writes the chosen types or count back into
 * "compose" and sends the whole map to the presenter as JSON. When the presenter answers through
 * showExam, the record id opens the exam screen and both setup screens are closed.
 */
package com.talrivel.shanda.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.AppManager;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.shanda.exam.contract.ExamFreeNextContract;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shanda.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, ExamQuestionTypeEntity> implements ExamFreeNextContract.View {
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    private ExamFreeTestAdapter examFreeTestAdapter;
    /**
     * The map read from the intent; it is changed in place and sent whole as JSON when the exam
     * starts.
     */
    private HashMap<String, Object> dataMap;
    /**
     * The "compose" entry of dataMap; the begin button fills its "value", "type" and "number"
     * keys.
     */
    private HashMap<String, Object> composeMap;
    private ArrayList<ExamQuestionTypeEntity.EntityBean> questionTypeData;

    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * Mode read once in initView; onViewClicked uses it to choose the type-list path (1) or the
     * count path (any other value).
     */
    private int value;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        // initView calls attachView on this field, so it must be set here before initView runs.
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);
        // The adapter is given this same list, so showDataSuccess can append to it and only needs
        // to notify.
        if (questionTypeData == null) {
            questionTypeData = new ArrayList<>();
        } else {
            questionTypeData.clear();
        }
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, questionTypeData, freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
        // The intent must carry a HashMap under EXAM_GROUP_KEY that has a "compose" map inside;
        // without them the next lines throw.
        dataMap = (HashMap<String, Object>) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        composeMap = (HashMap<String, Object>) dataMap.get("compose");
        // Going through String.valueOf accepts both a number and a string, so 2 and "2" both give
        // 2. Text that is not a number throws NumberFormatException.
        value = Integer.valueOf(String.valueOf(composeMap.get("value")));
        // The subject is parsed and then turned back into text for the request, so "07" is sent as
        // "7".
        int subjectId = Integer.valueOf(String.valueOf(dataMap.get("subject")));
        // Any value other than 1 or 2 sets no listener and makes no request, and the views keep
        // their layout visibility.
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                // The result comes back through showDataSuccess, or through showDataError on
                // failure.
                examFreeNextPresenter.getExamQuestionType(String.valueOf(subjectId));
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // This text view is what the begin button sends as "number", so it mirrors
                        // every progress change.
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(ExamQuestionTypeEntity questionTypeEntity) {
        // Entries are appended and nothing here clears the list, so only initView resets it.
        List<ExamQuestionTypeEntity.EntityBean> questionTypeEntities = questionTypeEntity.getEntity();
        if (questionTypeData != null) {
            questionTypeData.addAll(questionTypeEntities);
        }
        examFreeTestAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.show(error, Toast.LENGTH_SHORT);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                // Mode 1 needs at least one type chosen in the adapter. Every other mode sends the
                // count instead.
                if (value == 1) {
                    ArrayList typeList = examFreeTestAdapter.getTypeList();
                    Log.i("yeyeye", "组卷题型题量数据------" + typeList.toString());
                    if (typeList.size() == 0) {
                        showShortToast("题型与题量必须选择设置一种!");
                        return;
                    } else {
                        // "value" is stored back as text, and "number" is left empty because the
                        // types define the paper.
                        composeMap.put("value", String.valueOf(value));
                        composeMap.put("type", typeList);
                        composeMap.put("number", "");
                        // The same compose map is put back so that dataMap's "compose" entry holds
                        // the filled keys.
                        dataMap.put("compose", composeMap);
                        startBeginExam();
                    }
                } else {
                    composeMap.put("value", String.valueOf(value));
                    composeMap.put("type", new ArrayList<>());
                    // If the seek bar was never moved, this is the text view's text from the
                    // layout.
                    composeMap.put("number", examTotalNum.getText().toString());
                    dataMap.put("compose", composeMap);
                    startBeginExam();
                }
                break;
            default:
        }
    }

    private void startBeginExam() {
        // Gson serializes the whole dataMap, nested compose map included, and the presenter is
        // expected to answer through showExam.
        Gson gson = new Gson();
        String content = gson.toJson(dataMap);
        mPresenter.startExamFreeCustom(content);
    }

    @Override
    public void showExam(ExamPracticeEntity entity) {
        // AppManager is asked to finish ExamFreeTestPaperActivity, and this activity finishes
        // after starting the exam, so neither setup screen stays under ExamBeginAcitivity.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, entity.getExamRecordId());
        finish();
    }
}
