/*
 * Shows a course list fetched through StudyNewPresenter and opens a detail screen for the row the
 * user taps. getPresenter() creates the presenter, which initData() attaches and uses to request
 * the list, and reloadActivity() repeats that request. Of the many StudyNewContract.View
 * callbacks, only showLiveCourseListSuccess does anything. It either fills the RecyclerView with a
 * new adapter or, when the list is empty, replaces it with the nodata_free view. A tap starts
 * CourseDetailActivity for courses of type VIDEO and LiveDetailNewAct for every other type.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MainNewChoiceCourseAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.StudyNewContract;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.entity.LastPlayHistoryEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.entity.StudyNewMajorEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.StudyNewPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.List;

public class CharacteristicCourseAct extends BaseActivity<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.nodata_free)
    LinearLayout nodata_free;
    @BindView(R.id.all_lin)
    LinearLayout all_lin;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    private String userName;
    /**
     * One Bundle is shared by every row tap, and each tap overwrites COURSEID before starting the
     * next screen.
     */
    private Bundle bundle = new Bundle();
    private StudyNewPresenter studyNewPresenter;
    private MainNewChoiceCourseAdapter choiceCourseAdapter;
    private List<StudyNewEntity.EntityBean.ChoiceCourseListBean> choiceCourseList;

    /**
     * Builds a new presenter on every call and stores it in studyNewPresenter, the only place that
     * field is assigned, so initData() and reloadActivity() depend on this having run first.
     */
    @Override
    public StudyNewPresenter getPresenter() {
        studyNewPresenter = new StudyNewPresenter(this);
        return studyNewPresenter;
    }


    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_lin);
    }

    @Override
    protected void reloadActivity() {
        studyNewPresenter.getLiveCourseListData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_free_course;
    }

    @Override
    protected void initData() {
        studyNewPresenter.attachView(this, this);
        toolbarPublicTitle.setText(R.string.main_studt_two_tv);
        userName = String.valueOf(PreferencesUtils.getString(this, Constant.USER_NAME_KEY));
        // A RecyclerView draws no rows without a layout manager, so this must be set before an
        // adapter is attached.
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        studyNewPresenter.getLiveCourseListData();
    }


    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Empty: this result and the other callbacks down to showReservationSuccess leave the screen
     * unchanged.
     */
    @Override
    public void showDataSuccess(StudyNewEntity entity) {

    }

    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity entity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String info) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showAdcisorySuccess(AdcisoryLinkEntity entity) {

    }

    @Override
    public void showBannerSuccess(ChooseBannerEntity entity) {

    }

    @Override
    public void showMajorListSuccess(StudyNewMajorEntity entity) {

    }

    @Override
    public void onMajorSuccess(ExamMajorTvEntity entity) {

    }

    @Override
    public void onError(String info) {

    }


    @Override
    public void showHistorySuccess(LastPlayHistoryEntity lastPlayHistoryEntity) {


    }

    @Override
    public void showHistoryError() {
    }

    @Override
    public void showReservationSuccess(PublicEntity entity) {

    }

    @Override
    public void showLiveCourseListSuccess(StudyNewEntity entity) {
        // The previous list is emptied before the field is replaced; on the first result the field
        // is still null, so this step is skipped.
        if (choiceCourseList != null) {
            choiceCourseList.clear();
        }
        // getEntity() and its course list must be non-null here; a null list fails at the size()
        // check below.
        choiceCourseList = entity.getEntity().getChoiceCourseList();
        if (choiceCourseList.size() != 0) {
            courseListRecyclerView.setVisibility(View.VISIBLE);
            nodata_free.setVisibility(View.GONE);
            // Each non-empty result builds a new adapter and a new click listener rather than
            // updating the old ones.
            choiceCourseAdapter = new MainNewChoiceCourseAdapter(this, R.layout.item_main_new_selected_course, choiceCourseList);
            courseListRecyclerView.setAdapter(choiceCourseAdapter);
            // i indexes choiceCourseList as it stands at tap time. For example, a row whose
            // getCourseTypeKey() is "VIDEO" adds its type, large mobile image URL and course name
            // to the bundle and opens CourseDetailActivity, while a row with any other key opens
            // LiveDetailNewAct. getCourseTypeKey() must be non-null, because equals is called on
            // it.
            choiceCourseAdapter.setOnItemClickListener((adapter, view, i) -> {
                bundle.putInt(Constant.COURSEID, choiceCourseList.get(i).getDataTypeMap().getId());
                if (choiceCourseList.get(i).getDataTypeMap().getCourseTypeKey().equals("VIDEO")) {
                    bundle.putString(Constant.COURSE_TYPE_KEY, choiceCourseList.get(i).getDataTypeMap().getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, choiceCourseList.get(i).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, choiceCourseList.get(i).getDataTypeMap().getCourseName());
                    startActivity(CourseDetailActivity.class, bundle);
                } else {
                    startActivity(LiveDetailNewAct.class, bundle);
                }
            });
        } else {
            courseListRecyclerView.setVisibility(View.GONE);
            nodata_free.setVisibility(View.VISIBLE);
        }
    }
}
