/*
 * Lets the user link or unlink QQ and WeChat accounts. getPresenter creates the presenter that
 * initView attaches and initData uses to query the current bindings, and showDataSuccess then
 * fills each row and sets its flag. Tapping a row opens an unbind popup when the flag is set and a
 * bind popup otherwise. The presenter reports back through onBindingSuccess or onUnBindingSuccess,
 * which flip the flag and relabel the row.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.BindingContract;
import com.talrivel.shanda.entity.BindingEntity;
import com.talrivel.shanda.presenter.BindingPresenter;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.widget.BindingPop;
import com.talrivel.shanda.widget.UnBindingPop;

public class BindingActivity extends BaseActivity<BindingPresenter, BindingEntity> implements BindingContract.View {


    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;

    /**
     * 是否绑定qq了
     */
    private boolean isQQBinding;
    /**
     * 是否绑定微信了
     */
    private boolean isWeChatBinding;
    /**
     * Type tags sent to the presenter when unbinding and compared in the success callbacks;
     * binding instead passes the ShareSDK platform names.
     */
    private static final String QQ_TYPE = "QQ";
    private static final String WE_CHAT = "WEIXIN";

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content_layout);
    }

    /**
     * Set only in getPresenter; initView, initData and reloadActivity dereference it, so they rely
     * on getPresenter having run first.
     */
    private BindingPresenter bindingPresenter;

    @Override
    protected void initView() {
        bindingPresenter.attachView(this, this);
        bindingTitleBack.setOnClickListener(v -> finish());
        bindingQq.setOnClickListener(v -> {
            if (isQQBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                // The listener is attached after the popup is shown; the third-party id it
                // receives is passed on unchanged with the QQ tag.
                unBindingPop.setOnUnBindClickListener(thirdPartyId -> bindingPresenter.unBinding(QQ_TYPE, thirdPartyId));
            } else {
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                // Confirming the bind popup starts the QQ binding flow in the presenter; the row
                // updates only when onBindingSuccess arrives.
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(QQ.NAME));
            }
        });
        bindingWechat.setOnClickListener(v -> {
            if (isWeChatBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(thirdPartyId -> bindingPresenter.unBinding(WE_CHAT, thirdPartyId));
            } else {
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(Wechat.NAME));
            }
        });
    }

    @Override
    public BindingPresenter getPresenter() {
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }

    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String errorInfo) {
        ToastUtil.showShort(errorInfo);
        showContentView();
    }

    @Override
    public void showDataSuccess(BindingEntity entity) {
        // A null inner entity leaves both rows untouched; each platform that is present sets its
        // flag and shows its account name. Flags are only set true here and never cleared, so a
        // later reload does not unmark a row.
        if (entity.getEntity() != null) {
            if (entity.getEntity().getQQ() != null) {
                isQQBinding = true;
                qqBinding.setText(entity.getEntity().getQQ().getName());
            }
            if (entity.getEntity().getWEIXIN() != null) {
                isWeChatBinding = true;
                wechatBinding.setText(entity.getEntity().getWEIXIN().getName());
            }
        }

    }

    @Override
    public void onBindingSuccess(String thirdType, String name) {
        // Any type other than QQ_TYPE is treated as WeChat, and a null thirdType throws at equals.
        if (thirdType.equals(QQ_TYPE)) {
            isQQBinding = true;
            qqBinding.setText(name);
        } else {
            isWeChatBinding = true;
            wechatBinding.setText(name);
        }
        showShortToast("绑定成功");
    }

    @Override
    public void onUnBindingSuccess(BindingEntity entity, String thirdType) {
        if (thirdType.equals(QQ_TYPE)) {
            isQQBinding = false;
            // The row text goes back to the bind prompt, and the toast shows the message carried
            // by the returned entity.
            qqBinding.setText("绑定");
        } else {
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        showShortToast(entity.getMessage());
    }

    @Override
    protected void reloadActivity() {
        // Reloading repeats the initial bindings query.
        bindingPresenter.queryUserBundling();
    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {

    }

}
