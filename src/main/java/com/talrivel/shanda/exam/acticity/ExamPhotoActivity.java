/*
 * Full-screen photo viewer that reads a list of image URLs and a start index from the launching
 * intent. It shows each URL as a zoomable page in a ViewPager and closes when back is tapped.
 * initView reads both extras, and initData then builds the pager adapter from imgUrls and jumps to
 * photoIndex, so it depends on initView having run first. Each page is a new PhotoView filled by
 * Glide and removed from the pager when the pager drops that page.
 */
package com.talrivel.shanda.exam.acticity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.util.Constant;

import java.util.List;

public class ExamPhotoActivity extends BaseActivity {

    @BindView(R.id.photo_back)
    ImageView back;

    @BindView(R.id.photo_pager)
    ViewPager photoPager;
    /**
     * Image URLs from the intent; getCount reads its size, so it has to be set before the adapter
     * is used.
     */
    private List<String> imgUrls;
    /**
     * Start page, or -1 when the extra is missing; ViewPager treats a negative index as the first
     * page.
     */
    private int photoIndex;

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }

    @Override
    protected View injectTarget() {
        return  findViewById(R.id.photo_pager);
    }

    @Override
    protected void initView() {
        // The cast is unchecked, so the caller must have put a serializable List of URL strings
        // under this key.
        imgUrls = (List<String>) getIntent().getSerializableExtra(Constant.EXAM_PHOTOS);
        photoIndex = getIntent().getIntExtra(Constant.EXAM_PHOTO_INDEX, -1);
    }

    @Override
    protected void initData() {
        // A 15 dp gap between pages, turned into pixels by the screen density; for example,
        // density 2.0 gives 30 px.
        photoPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for every page that is shown; nothing is recycled between
                // pages.
                PhotoView photoView = new PhotoView(ExamPhotoActivity.this);
                // Turns on the PhotoView zoom gestures.
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ExamPhotoActivity.this)
                        .load(imgUrls.get(position))
                        .crossFade()
                        .into(photoView);
                // The same object is added and returned, so the identity check in isViewFromObject
                // matches the page to its view.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes instantiateItem by removing the page view that it returned.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // false jumps straight to the page with no scroll animation.
        photoPager.setCurrentItem(photoIndex, false);
    }

    @Override
    public void setAdapter() {

    }



    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }
}
