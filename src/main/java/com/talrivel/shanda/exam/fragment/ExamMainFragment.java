/*
 * Deprecated fragment that shows a user's exam statistics and opens the exam activities.
 * getPresenter() creates the ExamMainPresenter, and initData() attaches this fragment to it and
 * requests the exam data. showDataSuccess() then fills the counters, starts a circular wave sized
 * to the accuracy percentage and keeps the custom value for later use. onResume() reloads the data
 * after the fragment has been paused once, and it asks for the subject name on every resume.
 * Clicks on the buttons open activities, and most of them first send users with the default id to
 * the login screen.
 */
package com.talrivel.shanda.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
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
import com.talrivel.shanda.widget.WaveHelper;

@Deprecated
public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View {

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
    @BindView(R.id.major_tv)
    TextView major_tv;
    @BindView(R.id.exam_title_lin)
    LinearLayout exam_title_lin;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    /**
     * This is created in getPresenter(). onResume() and initData() both dereference it, so
     * getPresenter() must have run before either of them.
     */
    private ExamMainPresenter examMainPresenter;

    private int mBorderColor = Color.parseColor("#66ffffff");
    /**
     * Passed with mBorderColor to setBorder() in initView().
     */
    private int mBorderWidth = 5;
    /**
     * Holds the wave animation now running, or null before the first data arrives. Each new load
     * cancels the old one before replacing it.
     */
    private WaveHelper waveHelper;
    /**
     * Stays true until the first onPause(). onResume() reads it to skip reloading on the first
     * resume, when initData() has already fetched the data.
     */
    private boolean isFirst = true;
    /**
     * The bundle last passed to initData(), kept so onResume() can call initData() again with it.
     */
    private Bundle firstBundle;
    /**
     * The custom value from the most recent exam data, or null until showDataSuccess() has run.
     * The free test paper button forwards it.
     */
    private String custom;

    @Override
    public ExamMainPresenter getPresenter() {
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }


    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    public void initView() {
        // Draws the wave as a circle with a bordered outline, using the same colour for both wave
        // layers.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(Color.parseColor("#26ffffff"), Color.parseColor("#26ffffff"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isFirst is still true, so the data from initData() is not fetched
        // again. After any pause, the fragment reloads with the saved bundle.
        if (!isFirst) {
            initData(firstBundle);
        }
        // Runs on every resume, the first one included, so the subject label is refreshed each
        // time the fragment returns.
        examMainPresenter.getMajorTv();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_stateView;
    }

    @Override
    protected void initData(Bundle firstBundle) {
        this.firstBundle = firstBundle;
        showStatusBar();
        // The fragment is attached as the presenter's view before the data request is made.
        examMainPresenter.attachView(this, getActivity());
        examMainPresenter.getExamData();
    }

    /**
     * 状态栏颜色
     */
    private void showStatusBar() {
        // Applies only on API 21 and above: the layout extends under the status bar and the bar
        // itself is made transparent. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        showStatusBar();
    }

    @Override
    public void showDataSuccess(ExamMainEntity entity) {
        // All five values come from entity.getEntity(), so a result whose inner entity is null
        // would fail here.
        examTotalNum.setText(String.valueOf(entity.getEntity().getTotalCount()));
        examRightPercent.setText(String.valueOf(entity.getEntity().getAccuracy()));
        examPaperNum.setText(String.valueOf(entity.getEntity().getExamCount()));
        examScore.setText(String.valueOf(entity.getEntity().getAvgScore()));
        examRank.setText(String.valueOf(entity.getEntity().getRank()));
        // A reload replaces the wave, so the one it replaces is stopped first.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // The cast to float makes the division fractional, so an accuracy of 85 gives a wave level
        // of 0.85.
        waveHelper = new WaveHelper(circleWaveview, (float) entity.getEntity().getAccuracy() / 100);
        waveHelper.start();
        custom = entity.getEntity().getCustom();
    }

    @OnClick({R.id.exam_dir, R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test, R.id.exam_title_lin})
    public void onViewClicked(View view) {
        // Reads the stored user id on every click, so a login or logout since the last click is
        // taken into account.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A click arriving too soon after the previous one is dropped before any navigation.
        if (NoDoubleClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.exam_dir:
                break;
            case R.id.exam_time:
                // The default id stands for a user who is not logged in. Such a user is sent to
                // LoginActivity with bundleHere, and the method returns without opening the target
                // screen.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                startActivity(ExamMyHistoryActivity.class);
                break;
            case R.id.exam_title_lin:
                startActivity(ExamSubjectNewAct.class);
                break;
            case R.id.test_sites:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                break;
            case R.id.wrong_test:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                break;
            case R.id.free_group:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Passes custom under the key "custom". This is null if no exam data has been
                // received yet.
                Bundle bundle = new Bundle();
                bundle.putString("custom", custom);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.real_test:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                startActivity(ExamRealTopicTestActivity.class);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Stops the wave animation if showDataSuccess() ever started one. Before that, waveHelper
        // is null and there is nothing to cancel.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
    }

    @Override
    public void onMajorSuccess(ExamMajorTvEntity entity) {
        // Shows the placeholder "专业" when there is no subject or no logged-in user. Otherwise it
        // shows the first subject's name.
        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
            if (localUserId == Constant.USERDEFAULTID) {
                major_tv.setText("专业");
            } else {
                major_tv.setText(entity.getEntity().get(0).getSubjectName());
            }
        } else {
            major_tv.setText("专业");
        }
    }

    @Override
    public void onPointExamSuccess(ExamPracticeEntity entity) {

    }

    @Override
    public void onExamLoreError(String e) {

    }

    @Override
    public void onExamLoreSuccess(ExamLoreEntity entity) {

    }
}
