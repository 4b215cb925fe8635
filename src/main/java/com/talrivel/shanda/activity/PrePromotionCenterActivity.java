package com.talrivel.shanda.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.PromotionContract;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.presenter.PromotionPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The promotion centre for a user who is not an agent yet (推广/收益 entries of the me tab): the
 * application to become one, which the back office approves.
 */
public class PrePromotionCenterActivity extends BaseActivity<PromotionPresenter, BaseBean<Integer>>
        implements PromotionContract.View<BaseBean<Integer>> {

    @Override
    public int getLayoutId() {
        return R.layout.act_pre_promotion_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public PromotionPresenter getPresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        findViewById(R.id.pre_promotion_apply).setOnClickListener(v -> mPresenter.applyAgent());
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(BaseBean<Integer> bean) {
        ((TextView) findViewById(R.id.pre_promotion_text)).setText(bean.getMessage());
        findViewById(R.id.pre_promotion_apply).setEnabled(false);
        showShortToast(bean.getMessage());
        // 我的页面重新读取资料 (what 27), so 推广 and 收益 follow the application
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().post(message);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
