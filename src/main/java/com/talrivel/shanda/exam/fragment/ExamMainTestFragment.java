/*
 * Drives the exam home screen: practice statistics, an accuracy wave, the current subject and a
 * three-level knowledge-point list, with taps routed to the exam activities. initData attaches the
 * presenter and sends three requests (subject, statistics, knowledge points), and the
 * ExamMainContract.View callbacks fill the views from the replies. Those callbacks also store
 * subjectId, subjectName and custom, which onViewClicked later reads. onResume repeats the three
 * requests except on the first resume after initData, guarded by isFirst, which onPause clears.
 * Most tap targets need a logged-in user and a nonzero subjectId.
 */
package com.talrivel.shanda.exam.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gelitenight.waveview.library.WaveView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.adapter.ExamMainLoreAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shanda.exam.acticity.ExamErrorTestActivity;
import com.talrivel.shanda.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.shanda.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.shanda.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.exam.contract.ExamMainContract;
import com.talrivel.shanda.exam.entity.ExamMainEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.presenter.ExamMainPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.widget.WaveHelper;

import java.util.ArrayList;
import java.util.List;

public class ExamMainTestFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View, ExamMainLoreAdapter.OnStudyListener {

    /**
     * Lazily created single shared fragment; every getInstance call returns this same object once
     * it exists.
     */
    private static ExamMainTestFragment instance;

    /**
     * The shared instance that FragmentFactory lists as the exam page.
     */
    public static ExamMainTestFragment getInstance() {
        // Locking on the class makes the null check and the creation one step, so two threads
        // cannot each build a fragment.
        synchronized (ExamMainTestFragment.class) {
            if (instance == null) {
                instance = new ExamMainTestFragment();
            }
        }
        return instance;
    }


    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.major_tv)
    TextView major_tv;
    @BindView(R.id.exam_title_lin)
    LinearLayout exam_title_lin;

    @BindView(R.id.rec_List)
    RecyclerView rec_List;
    @BindView(R.id.free_group)
    LinearLayout freeGroup;
    @BindView(R.id.real_test)
    LinearLayout realTest;
    @BindView(R.id.wrong_test)
    LinearLayout wrongTest;
    /**
     * Zero means no subject is known yet; onMajorSuccess sets it, and onViewClicked sends the user
     * to subject selection while it is still zero.
     */
    private int subjectId;
    private Bundle firstBundle;
    /**
     * Reused across loads: generateDatas clears and refills this list, so the adapter receives the
     * same list object each time.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    /**
     * Scratch references used only inside the generateDatas loops.
     */
    private List<ExamLoreEntity.EntityBean.LoresetPointListBean> twoList;
    private List<ExamLoreEntity.EntityBean.LoresetPointListBean.ChildLoresetPointListBean> threeList;
    private LinearLayoutManager manager;
    private ExamMainLoreAdapter loreAdapter;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.empty_message)
    TextView empty_message;
    private String subjectName;
    private WaveHelper waveHelper;
    /**
     * Semi-transparent white border drawn around the circular wave, applied with mBorderWidth in
     * initView.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    private int mBorderWidth = 5;
    /**
     * Copied from the latest statistics reply and passed on to the free test paper screen.
     */
    private String custom;

    @Override
    public ExamMainPresenter getPresenter() {
        // Each call builds a new presenter and stores it in the field; initData, onResume and the
        // click handlers all go through that field.
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    private ExamMainPresenter examMainPresenter;

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        // Puts the status bar back to white when the fragment is hidden.
        StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_stateView;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void initView() {
        // Circle-shaped wave with the border fields and two equal translucent wave colors;
        // showDataSuccess sets the level and starts it.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(Color.parseColor("#26ffffff"), Color.parseColor("#26ffffff"));
    }

    private boolean isFirst = true;

    @Override
    public void onResume() {

        super.onResume();
        StatusBarCompat.setStatusBarColor(getActivity(),Color.WHITE);
        // isFirst is still true on the resume that directly follows initData, which has already
        // sent these requests; once onPause has run, every later resume reloads all three.
        if (!isFirst) {
            examMainPresenter.getExamLore();
            examMainPresenter.getMajorTv();
            examMainPresenter.getExamData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the first resume has passed, so the next onResume refreshes the data.
        isFirst = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before any request so that replies have a receiver.
        examMainPresenter.attachView(this, getActivity());
        //初始化知识点列表
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no data and is filled by onExamLoreSuccess; it calls back
        // onStudyListener.
        loreAdapter = new ExamMainLoreAdapter(null);
        loreAdapter.setOnStudyListener(this);
        rec_List.setAdapter(loreAdapter);
        rec_List.setLayoutManager(manager);
        //准备请求数据
        examMainPresenter.getMajorTv();
        examMainPresenter.getExamData();
        examMainPresenter.getExamLore();
        isFirst = true;


    }

    /**
     * 考试主页面默认上方沉浸式
     */
    private void showStatusBar() {
        //系统版本低于5.0（API小于21）的不进行设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, lets the layout draw under a transparent status bar.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showDataError(String error) {

        // When localUserId equals Constant.USERDEFAULTID the error is dropped silently; otherwise
        // it is shown as a short toast.
        if (localUserId == Constant.USERDEFAULTID) {
        } else {
            ToastUtil.show(error, Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void showDataSuccess(ExamMainEntity t) {
        // Each statistic is shown as its raw value through String.valueOf, with no formatting.
        examTotalNum.setText(String.valueOf(t.getEntity().getTotalCount()));
        examRightPercent.setText(String.valueOf(t.getEntity().getAccuracy()));
        examPaperNum.setText(String.valueOf(t.getEntity().getExamCount()));
        examScore.setText(String.valueOf(t.getEntity().getAvgScore()));
        examRank.setText(String.valueOf(t.getEntity().getRank()));
        // A reload replaces the wave, so the one it replaces is stopped first.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // Accuracy is a percentage turned into a 0 to 1 wave level; the float cast happens before
        // dividing, so 75 gives 0.75f rather than an integer result.
        waveHelper = new WaveHelper(circleWaveview, (float) t.getEntity().getAccuracy() / 100.0f);
        waveHelper.start();
        custom = t.getEntity().getCustom();
    }


    @OnClick({R.id.exam_dir, R.id.exam_time, R.id.exam_title_lin, R.id.free_group, R.id.wrong_test, R.id.real_test, R.id.test_sites})
    public void onViewClicked(View view) {
        // The user id is read again on every tap, so a login made after the fragment was built
        // takes effect; the default id opens the login screen and nothing else runs.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class);
            return;
        }
        // A tap that isFastClick reports as too quick after the previous one is ignored.
        if (!NoDoubleClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.exam_dir:
                    break;
                case R.id.exam_time:
                    // With no subject yet, for example right after a fresh login, the user gets a
                    // toast and the subject picker instead of the history screen.
                    if (subjectId == 0) {
                        ToastUtil.show("需选择专业后进入历史学习", Toast.LENGTH_SHORT);
                        startActivity(ExamSubjectNewAct.class);
                        return;
                    } else {
                        bundle.putInt("subjectId", subjectId);
                        startActivity(ExamMyHistoryActivity.class, bundle);
                    }
                    break;
                case R.id.exam_title_lin:
                    //选择专业
                    startActivity(ExamSubjectNewAct.class);
                    break;
                case R.id.free_group:
                    if (subjectId == 0) {
                        ToastUtil.show("需选择专业后进入自由组卷", Toast.LENGTH_SHORT);
                        startActivity(ExamSubjectNewAct.class);
                        return;
                    } else {
                        // The free test paper screen receives custom, subjectId and subjectName;
                        // custom and subjectName stay null until their replies have arrived.
                        bundle.putString("custom",custom);
                        bundle.putInt("subjectId", subjectId);
                        bundle.putString("subjectName", subjectName);
                        startActivity(ExamFreeTestPaperActivity.class, bundle);
                    }
                    break;
                case R.id.real_test:
                    if (subjectId == 0) {
                        ToastUtil.show("需选择专业后进入历年真题", Toast.LENGTH_SHORT);
                        startActivity(ExamSubjectNewAct.class);
                        return;
                    } else {
                        // This entry passes subjectId in an explicit Intent rather than through
                        // the bundle helper used above.
                        intent.putExtra("subjectId", subjectId);
                        intent.setClass(getActivity(), ExamRealTopicTestActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.wrong_test:
                    if (subjectId == 0) {
                        ToastUtil.show("需选择专业后进入错题练习", Toast.LENGTH_SHORT);
                        startActivity(ExamSubjectNewAct.class);
                    } else {
                        ExamErrorTestActivity.start(getActivity(), subjectId);
                    }
                    break;
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // Stops the wave animation when the fragment is torn down.
        if (waveHelper != null) {
            waveHelper.cancel();
        }

    }

    @Override
    public void onMajorSuccess(ExamMajorTvEntity t) {
        // A null or empty subject list shows the placeholder title and leaves subjectId unchanged,
        // so the subject checks in onViewClicked still apply.
        if (t.getEntity() == null || t.getEntity().isEmpty()) {
            major_tv.setText("专业");
        } else {
            if (localUserId == Constant.USERDEFAULTID) {
                major_tv.setText("专业");
            } else {
                // The first entry is taken as the current subject, and its name and id are also
                // saved to preferences under the exam subject keys.
                subjectName = t.getEntity().get(0).getSubjectName();
                major_tv.setText(t.getEntity().get(0).getSubjectName());
                subjectId = t.getEntity().get(0).getId();
                PreferencesUtils.putString(getActivity(), Constant.SUBJECT_NAME_EXAM, subjectName);
                PreferencesUtils.putInt(getActivity(), Constant.SUBJECT_ID_EXAM, subjectId);
            }
        }
    }

    @Override
    public void onExamLoreSuccess(ExamLoreEntity t) {
        // A successful load shows the list and hides the empty view; onExamLoreError does the
        // reverse.
        nodata_lin.setVisibility(View.GONE);
        rec_List.setVisibility(View.VISIBLE);
        ArrayList<MultiItemEntity> mdata = generateDatas(t);
        loreAdapter.setNewData(mdata);
    }

    @Override
    public void onExamLoreError(String error) {
        empty_message.setText(error);
        nodata_lin.setVisibility(View.VISIBLE);
        rec_List.setVisibility(View.GONE);
    }

    @Override
    public void onPointExamSuccess(ExamPracticeEntity t) {
        // Opens the exam screen for the record id the presenter returned from startPointExam.
        ExamBeginAcitivity.start(getActivity(), t.getExamRecordId());
    }

    @Override
    public void onStudyListener(int id, String isPoint) {
        // The adapter's numeric id is sent to the presenter as a string together with the isPoint
        // flag.
        examMainPresenter.startPointExam(String.valueOf(id), isPoint);
    }

    /**
     * Flattens the reply into top-level items only: each EntityBean is added to the list, its
     * second-level points are attached as its sub-items, and their child points as theirs. For
     * example, two beans, the first with three points each holding one child, give a list of two
     * items, and the first item carries three sub-items.
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamLoreEntity t) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamLoreEntity.EntityBean> list = t.getEntity();
        // A reply with no entity list yields an empty list, which clears the adapter.
        if (list == null) {
            return leveloneDatas;
        }
        for (int i = 0; i < list.size(); i++) {
            leveloneDatas.add(list.get(i));
            // Beans without second-level points are added as plain items with no sub-items.
            if (list.get(i).getLoresetPointList() == null || list.get(i).getLoresetPointList().size() == 0) {
                continue;
            } else {
                twoList = list.get(i).getLoresetPointList();
                //二级列表转化
                for (int y = 0; y < twoList.size(); y++) {
                    // Sub-items are attached to the bean objects of this reply.
                    list.get(i).addSubItem(twoList.get(y));
                    //三级列表数据转化
                    if (list.get(i).getLoresetPointList().get(y).getChildLoresetPointList() == null || list.get(i).getLoresetPointList().get(y).getChildLoresetPointList().size() == 0) {
                        continue;
                    } else {
                        threeList = list.get(i).getLoresetPointList().get(y).getChildLoresetPointList();
                        for (int z = 0; z < threeList.size(); z++) {
                            list.get(i).getLoresetPointList().get(y).addSubItem(threeList.get(z));
                        }
                    }
                }
            }
        }
        // Returns the shared leveloneDatas list, not a copy.
        return leveloneDatas;
    }

    @Override
    protected void showFragment() {

    }

}
