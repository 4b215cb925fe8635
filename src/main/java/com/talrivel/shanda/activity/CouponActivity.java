package com.talrivel.shanda.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.StudyTabFragmentAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.fragment.CouponFragment;
import com.talrivel.shanda.fragment.GiftCardFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 优惠券, opened from the me tab: the user's coupons and gift cards, one tab each (the tab strip
 * and pager ids are those that FreeCourseLiveActivity's copy of this screen still binds).
 */
public class CouponActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.act_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        findViewById(R.id.my_coupon_back).setOnClickListener(v -> finish());
        List<Fragment> pages = Arrays.asList(new CouponFragment(), GiftCardFragment.newInstance(null, null));
        ViewPager pager = findViewById(R.id.coupon_viewpager);
        pager.setAdapter(new StudyTabFragmentAdapter(getSupportFragmentManager(), pages, Arrays.asList("优惠券", "礼品卡")));
        ((SlidingTabLayout) findViewById(R.id.coupon_tablayout)).setViewPager(pager);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
