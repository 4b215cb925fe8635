/*
 * Shows a banner of slides above a list of recommended courses, each loaded by its own presenter
 * call from onViewCreated. showBanner keeps the slide list and feeds the banner only the image
 * urls, so a banner click position indexes back into that same list. Both the banner and the list
 * open a course through open, which picks the live or the recorded detail screen by type key.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.adapter.RecommendCourselAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.ChooseLessonRecommendContract;
import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.ChooseLessonRecommendPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课推荐: the banner slides over the courses recommended to the user; a course opens its
 * detail (live or recorded).
 */
public class ChooseLessonRecommendFragment extends BaseFragment<ChooseLessonRecommendPresenter, RecommendEntity> implements ChooseLessonRecommendContract.View {

    private ChooseLessonRecommendPresenter presenter;
    private RecommendCourselAdapter adapter;
    private Banner banner;
    /**
     * Replaced by showBanner and kept so that a click position finds the slide whose image was
     * shown there.
     */
    private List<ChooseBannerEntity.EntityBean> slides = new ArrayList<>();

    public static ChooseLessonRecommendFragment getInstance() {
        return new ChooseLessonRecommendFragment();
    }

    @Override
    public ChooseLessonRecommendPresenter getPresenter() {
        presenter = new ChooseLessonRecommendPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_recommend;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_recommend_rec;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        banner = view.findViewById(R.id.chooselesson_banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(position -> {
            ChooseBannerEntity.EntityBean slide = slides.get(position);
            // Only a slide with status 1 that carries a course map opens anything; other slides
            // ignore the tap.
            if (slide.getStatus() == 1 && slide.getCourseMap() != null) {
                open(slide.getCourseMap().getId(), slide.getCourseMap().getCourseTypeKey());
            }
        });
        RecyclerView list = view.findViewById(R.id.chooselesson_recommend_rec);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendCourselAdapter(R.layout.item_recommend_course, new ArrayList<>());
        adapter.setOnItemClickListener((a, v, position) -> {
            RecommendEntity.EntityBean.CourseMapListBean course = (RecommendEntity.EntityBean.CourseMapListBean) a.getItem(position);
            open(course.getId(), course.getCourseTypeKey());
        });
        list.setAdapter(adapter);
        // The two requests are independent, and neither waits for the other.
        presenter.getBanner();
        presenter.getRecommendList();
    }

    private void open(int courseId, String typeKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, typeKey);
        // Calling Constant.LIVE.equals means a null type key falls through to CourseDetailActivity
        // instead of throwing.
        startActivity(Constant.LIVE.equals(typeKey) ? LiveDetailNewAct.class : CourseDetailActivity.class, bundle);
    }

    @Override
    public void showBanner(ChooseBannerEntity entity) {
        slides = entity.getEntity();
        List<String> images = new ArrayList<>();
        // Images are added in slide order, so banner position i matches slides index i.
        for (ChooseBannerEntity.EntityBean slide : slides) images.add(slide.getImageMap().getUrl());
        banner.setImages(images).start();
    }

    @Override
    public void showDataSuccess(RecommendEntity entity) {
        List<RecommendEntity.EntityBean.CourseMapListBean> courses = entity.getEntity().getCourseMapList();
        // When the course map list is null or empty, the groom course list is shown instead.
        adapter.setNewData(courses != null && !courses.isEmpty() ? courses : entity.getEntity().getGroomCourseList());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
        // Retries only the course list; the banner is not requested again.
        presenter.getRecommendList();
    }
}
