/*
 * Shows a class-detail screen whose RecyclerView, under a collapsing AppBarLayout, lists 80
 * identical PublicEntity items below an inflated header view. As the app bar scrolls,
 * onOffsetChanged shrinks the head image from its measured height toward the theme's action bar
 * height and shifts its top margin in step with the scroll. The sizes are cached on the first
 * offset callback in which the image height is non-zero.
 */
package com.talrivel.shanda.activity;

import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.ClassDetailAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ClassContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.ClassPresenter;

import java.util.ArrayList;

public class ClassDetailActivity extends BaseActivity<ClassPresenter, PublicEntity> implements ClassContract.View, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.class_detail_rv)
    RecyclerView class_detail_rv;
    @BindView(R.id.class_detail_appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.class_detail_head)
    ImageView head_iv;
    /**
     * Theme action bar height in pixels, read in initData(); it becomes the image's target height.
     */
    private float actionBarHeight;
    private int totalRange;

    /*缩放后的高度*/
    private float destHeadImgHeight;
    /*原图高度*/
    private int srcHeadImgHeight;
    /*滚动位移的总距离*/
    private float scrollOffDistance;
    /**
     * Cached on the first offset callback and edited in place on every later one.
     */
    private ViewGroup.MarginLayoutParams params;

    private ArrayList<PublicEntity> mDataList;
    private ClassDetailAdapter classDetailAdapter;

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            PublicEntity publicEntity = new PublicEntity();
            publicEntity.setMessage("6666");
            publicEntity.setSuccess(true);
            mDataList.add(publicEntity);
        }
        classDetailAdapter = new ClassDetailAdapter(mDataList, this);
        initHead();
        class_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        class_detail_rv.setAdapter(classDetailAdapter);
        appbar_layout.addOnOffsetChangedListener(this);

        // Resolves android.R.attr.actionBarSize from the current theme. getDimension returns 0 if
        // the attribute is not set, and the TypedArray must be recycled after use.
        TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    private void initHead() {
        // The header is inflated with no parent, so any layout_* attributes on its root are
        // ignored.
        View head = getHeaderView();
        classDetailAdapter.addHeaderView(head);

    }

    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.head_class_detail, null, false);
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
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // This block runs again on any callback while the image still measures 0 tall. The cast
        // needs head_iv to sit inside a FrameLayout; otherwise it throws ClassCastException.
        if (srcHeadImgHeight == 0) {
            /*得到头部布局的总高度*/
            totalRange = appBarLayout.getTotalScrollRange();
            /*得到 img 的高度*/
            srcHeadImgHeight = head_iv.getMeasuredHeight();
            /*缩放后高度为 toolbar 高度*/
            destHeadImgHeight = actionBarHeight;
            /*得到 img 的 params*/
            params = (FrameLayout.LayoutParams) head_iv.getLayoutParams();
            /*img 初始 topMargin 值 */
            scrollOffDistance = params.topMargin;

        }

        /*缩放比例*/
        float hscale = (srcHeadImgHeight - destHeadImgHeight) / srcHeadImgHeight * (Math.abs(verticalOffset)) / (totalRange * 1.0f);
        /*verticalOffset 是负数*/
        float newHomeTopMargin = scrollOffDistance - (-verticalOffset) * scrollOffDistance / (totalRange * 1.0f) - (srcHeadImgHeight - destHeadImgHeight) / 2.0f;
        // Worked example for the values computed above: with src 300, dest 150, totalRange 600,
        // top margin 100 and verticalOffset -300, hscale is 0.5 * 0.5 = 0.25, so the scale is 0.75
        // and the margin is 100 - 50 - 75 = -25. At full collapse (offset -600) the scale is 0.5,
        // which draws the image 150 px tall. A totalRange of 0 makes hscale NaN.
        head_iv.setScaleX(1.0f - hscale);
        head_iv.setScaleY(1.0f - hscale);
        params.topMargin = (int) newHomeTopMargin;
        // Reassigning the params requests a new layout, so the changed topMargin takes effect.
        head_iv.setLayoutParams(params);

    }
}
