/*
 * Collects the settings for a free-form practice paper (name, question source, answer time and
 * question-type mode), validates them, and then either asks the presenter to start the paper
 * directly or hands the collected map to ExamFreeTestPaperNextActivity. initView reads the subject
 * and an optional custom payload from the intent extras. It then asks the presenter for the
 * custom-paper state and for the courses under the subject, and the presenter answers through
 * showDataSuccess, showSubjectChildrenSuccess, showExam and showDataError. dataMap is shared
 * state: the course callback and the picker write its subject entry, and getParameterJson adds the
 * rest before the map is turned into JSON or placed in a Bundle. Each group of check boxes is
 * driven by its row's branch in onViewClicked, which keeps at most one box checked per group.
 */
package com.talrivel.shanda.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.exam.contract.ExamFreeRecordContract;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.GroupExamRecordEntity;
import com.talrivel.shanda.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.StringUtils;
import com.talrivel.shanda.widget.GroupExamRecordPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 自由组卷主页面
 */
public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, GroupExamRecordEntity>
        implements ExamFreeRecordContract.View, GroupExamRecordPop.OnRecordClickListener  {

    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    /**
     * Request parameters sent to the presenter or forwarded to the next screen. The map is created
     * in initData, so any callback that writes to it must arrive after initData. Every value put
     * into it is a String except compose, which is composeMap.
     */
    private HashMap<String, Object> dataMap;
    private ExamFreeRecordPresenter examFreeRecordPresenter;
    /**
     * Payload from the intent extras. When non-empty, the record popup is shown once the course
     * list arrives, and onRecordClick sends it unchanged to startExamFreeCustom.
     */
    private String custom = "";
    private GroupExamRecordPop groupExamRecordPop;
    private int subjectId = 0;
    private String subjectName = "";
    private HashMap<String, Object> composeMap;
    /**
     * subjectEntity and subjectStr are kept in the same order, so a picker index selects the
     * matching course.
     */
    private List<ExamSubjectChildrenEntity.EntityBean> subjectEntity = new ArrayList<>();
    private List<String> subjectStr = new ArrayList<>();
    private OptionsPickerView programPickerView;
    private int subjectPos;
    /**
     * Set only when the course list comes back non-empty; checkAndSendData refuses to proceed
     * while it is false.
     */
    private boolean hasCourse;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_custom_stateView);
    }


    /**
     * Besides returning the presenter, stores it in examFreeRecordPresenter, which initView
     * dereferences, so this must have run before initView.
     */
    @Override  //必写
    public ExamFreeRecordPresenter getPresenter() {
        return examFreeRecordPresenter = new ExamFreeRecordPresenter(this);
    }

    @Override  //必写
    protected void initView() {
        examFreeRecordPresenter.attachView(this, this);
        fromError.setChecked(true);  //初始状态显示：从错题开始
        questionTypeUnlimit.setChecked(true);  //初始状态显示：不限题型
        freedomNextStep.setText(this.getString(R.string.exam_start_paper));  //自由组卷，开始组卷
        groupExamRecordPop = new GroupExamRecordPop(ExamFreeTestPaperActivity.this);
        groupExamRecordPop.setOnRecordClickListener(ExamFreeTestPaperActivity.this);

        // A missing extras Bundle throws here and is swallowed, leaving custom empty, subjectId 0
        // and subjectName empty. An exception part-way through keeps whatever was read before it.
        try {
            custom = getIntent().getExtras().getString("custom");
            subjectId = getIntent().getExtras().getInt("subjectId");
            subjectName = getIntent().getExtras().getString("subjectName", "");
        } catch (Exception e) {
        }
        userSubjectName.setText(subjectName);
        // Both requests are asynchronous; their results come back through showDataSuccess and
        // showSubjectChildrenSuccess.
        examFreeRecordPresenter.getExamFreeCustomSubject();
        // 获取专业下的课程
        examFreeRecordPresenter.getSubjectChildrenList(String.valueOf(subjectId));
    }

    @Override
    protected void initData() {
        dataMap = new HashMap<>();
        composeMap = new HashMap<>();
    }


    /**
     * Shows the record popup only when the returned record reports isEntity true; otherwise
     * nothing happens.
     */
    @Override  //必写
    public void showDataSuccess(GroupExamRecordEntity groupExamRecordEntity) {
        if (groupExamRecordEntity.isEntity()) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override  //必写
    public void showDataError(String errorStr) {
        showShortToast(errorStr);
    }

    /**
     * 绑定view的Layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @OnClick({R.id.freedom_back, R.id.from_error_ll, R.id.from_never_do_ll, R.id.from_nothing_ll, R.id.question_type_unlimit_ll,
            R.id.question_type_random_ll, R.id.question_custom_ll, R.id.freedom_next_step, R.id.user_subject_ll, R.id.user_program_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_next_step:
                // 发送自由组卷
                checkAndSendData();
                break;
            // The three source rows act as an optional radio group. Tapping a checked row unchecks
            // it and leaves none checked, while tapping an unchecked row checks it and clears the
            // other two.
            case R.id.from_error_ll: //从错题考
                if (fromError.isChecked()) {
                    fromError.setChecked(false);
                } else {
                    fromError.setChecked(true);
                    fromNeverDo.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_never_do_ll: //从没做过
                if (fromNeverDo.isChecked()) {
                    fromNeverDo.setChecked(false);
                } else {
                    fromNeverDo.setChecked(true);
                    fromError.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_nothing_ll:  //以上均无
                if (fromNothing.isChecked()) {
                    fromNothing.setChecked(false);
                } else {
                    fromNothing.setChecked(true);
                    fromError.setChecked(false);
                    fromNeverDo.setChecked(false);
                }
                break;
            // The question-type rows follow the same rule. The button reads "start" only when
            // unlimit is checked, because only that mode sends the paper straight away; every
            // other state, including none checked, shows "next".
            case R.id.question_custom_ll:  //自定义题型
                if (questionCustom.isChecked()) {
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));//自由组卷，下一步
                } else {
                    questionCustom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));//自由组卷，下一步
                }
                break;
            case R.id.question_type_random_ll: //随机题型
                if (questionTypeRandom.isChecked()) {
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));//自由组卷，下一步
                } else {
                    questionTypeRandom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));//自由组卷，下一步
                }
                break;
            case R.id.question_type_unlimit_ll: //不限题型
                if (questionTypeUnlimit.isChecked()) {
                    questionTypeUnlimit.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));//自由组卷，下一步
                } else {
                    questionTypeUnlimit.setChecked(true);
                    questionTypeRandom.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));//自由组卷，开始组卷
                }
                break;
            // The picker exists only after a non-empty course list has arrived, so taps before
            // that, or when there are no courses, do nothing.
            case R.id.user_program_ll:
                if (subjectEntity != null && programPickerView !=null){
                    programPickerView.show();
                }
                break;
        }
    }

    /**
     * 判断是否数据存在问题
     */
    private void checkAndSendData() {
        // Checks run in order and stop at the first failure with a toast, so the user sees one
        // problem at a time.
        if (!hasCourse) {
            showShortToast("该专业下没有课程");
            return;
        }
        // 判断名字
        int fromWhere;  //试卷来源
        String examName = freeExamName.getText().toString().trim();
        if (TextUtils.isEmpty(examName)) {
            showShortToast("试卷名称不能为空!");
            return;
        }
        // Names whose StringUtils.signTextLength exceeds 20 are rejected; blank names have already
        // been turned away above.
        if (StringUtils.signTextLength(examName) > 20) {
            showShortToast("试卷名称不能超过20字");
            return;
        }
        // 判断来源
        if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("试卷来源必须选择一项!");
            return;
        } else {
            // Later assignments win, though the row handlers leave at most one box checked: error
            // gives 1, never-done gives 2 and nothing gives 3.
            fromWhere = fromError.isChecked() ? 1 : 0;
            fromWhere = fromNeverDo.isChecked() ? 2 : fromWhere;
            fromWhere = fromNothing.isChecked() ? 3 : fromWhere;
        }
        // 判断时长
        String timeStr = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(timeStr)) {
            showShortToast("请设置答题时间!");
            return;
        }
        // Both bounds are accepted, so 0 and 180 minutes pass; a number too long for an int is
        // out of range as well.
        int time;
        // For example, "90" gives 90 and passes, "181" fails the range check, and "99999999999" or
        // "abc" throw and become -1, which fails it too.
        try {
            time = Integer.parseInt(timeStr);
        } catch (NumberFormatException e) {
            time = -1;
        }
        if (time < 0 || time > 180) {
            showShortToast("请设置正确的答题时间!");
            return;
        }
        // 设置题量
        if (!questionTypeUnlimit.isChecked() && !questionTypeRandom.isChecked() && !questionCustom.isChecked()) {
            showShortToast("题型与题量必须选择一项!");
            return;
        }
        // Same pattern as the source: custom gives 1, random gives 2 and unlimit gives 3.
        int composeType = questionCustom.isChecked() ? 1 : 0;  //自定义
        composeType = questionTypeRandom.isChecked() ? 2 : composeType;  //随机
        composeType = questionTypeUnlimit.isChecked() ? 3 : composeType;  //不限
        // Unlimit needs no further settings, so the JSON goes straight to the presenter, whose
        // reply arrives in showExam.
        if (composeType == 3) {  //不限题型，开始组卷：无中间过程
            String parameterJson = getParameterJson(examName, fromWhere, time, composeType);
            mPresenter.startExamFreeCustom(parameterJson);
        } else {  //其余两类，需要下一步去设置
            // Called only to fill dataMap, which the next screen receives through the Bundle.
            getParameterJson(examName, fromWhere, time, composeType);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, dataMap);//打包
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);  //跳转下一步：设置题型、题量
        }
    }

    /**
     * 获取参数json
     */
    private String getParameterJson(String name, int fromInt, int timeInt, int questionInt) {
        // Overwrites the same keys on each call and keeps any subject entry already in dataMap, so
        // the JSON also carries the chosen course. For example, name "A", source 1, time 90 and
        // type 3 give examName A, answerTime 90, source 1, compose {value 3} and remember 1.
        composeMap.put("value", String.valueOf(questionInt));
        dataMap.put("examName", name);
        dataMap.put("answerTime", String.valueOf(timeInt));
        dataMap.put("source", String.valueOf(fromInt));
        dataMap.put("compose", composeMap);
        dataMap.put("remember", String.valueOf(1));
        return new Gson().toJson(dataMap);
    }

    /**
     * 接收弹窗回调
     */
    @Override
    public void onRecordClick() {
        // Sends the intent's custom payload rather than the form values, then closes the popup.
        mPresenter.startExamFreeCustom(custom); //开始自由组卷
        groupExamRecordPop.dismiss();
    }

    @Override
    public void showExam(ExamPracticeEntity examPracticeEntity) {
        // Finishing removes this screen, so going back from the exam does not return to the form.
        ExamBeginAcitivity.start(this, examPracticeEntity.getExamRecordId());
        finish();
    }

    /**
     * 获取专业下的科目成功
     */
    @Override
    public void showSubjectChildrenSuccess(ExamSubjectChildrenEntity entity) {
        // The first course is preselected both on screen and in dataMap, so a user who never opens
        // the picker still sends a subject.
        subjectEntity = entity.getEntity();
        if (subjectEntity != null && !subjectEntity.isEmpty()) {
            userProgramName.setText(subjectEntity.get(0).getSubjectName());
            hasCourse = true;
            dataMap.put("subject", String.valueOf(subjectEntity.get(0).getId()));
            for (int i = 0; i < subjectEntity.size(); i++) {
                subjectStr.add(subjectEntity.get(i).getSubjectName());
            }
            initCustomProgramPicker();//显示科目的方法
        } else {
            userProgramName.setText("该专业下没有课程");
        }
        // Runs whether or not courses were found.
        if (!TextUtils.isEmpty(custom)) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    /**
     * 科目Picker初始化
     */
    private void initCustomProgramPicker() {
        // This guard keeps programPickerView null when there are no courses, which the
        // user_program_ll branch relies on.
        if (subjectEntity ==null || subjectEntity.isEmpty()) return;
        programPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes subjectEntity directly because subjectStr was built from it in
                // the same order; only the first picker column is used.
                String subjectName = subjectEntity.get(options1).getSubjectName();
                dataMap.put("subject", String.valueOf(subjectEntity.get(options1).getId()));
                userProgramName.setText(subjectName);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_program_options, new CustomListener() {


                    @Override
                    public void customLayout(View v) {
                        TextView cancel = (TextView) v.findViewById(R.id.program_cancel);
                        TextView ok = (TextView) v.findViewById(R.id.program_ok);
                        // Cancel closes without calling returnData, so the selection listener does
                        // not run and dataMap keeps its current subject.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                programPickerView.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override //完成
                            public void onClick(View v) {
                                // returnData hands the current wheel position to the selection
                                // listener above before the picker closes.
                                programPickerView.returnData();
                                programPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        programPickerView.setPicker(subjectStr); //将subject绑定到picker
    }

}
