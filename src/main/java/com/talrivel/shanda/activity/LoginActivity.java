/*
 * Signs a user in with an account and password or through QQ or WeChat, handing the work to
 * LoginPresenter and reacting to its callbacks. getPresenter creates and stores the presenter,
 * which initView then attaches, so getPresenter must run first. initView also registers for
 * EventBus and records where the login was launched from. Both password and third-party success go
 * through loginSuccessResult. It saves the session id, then either routes the user to phone
 * binding or lesson setup, or caches user details and opens the main screen. A third-party login
 * event arriving through EventBus makes the presenter retry the binding step.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.LoginContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.ThirdLoginEvent;
import com.talrivel.shanda.presenter.LoginPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {
    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    private LoginPresenter loginPresenter;
    private String accountID;
    private String pwd;
    /**
     * Launch origin read from TO_LOGIN_TYPE, or -1 when absent. It is forwarded unchanged to the
     * register and complete-information screens.
     */
    private int fromWhere;
    private int loginFlag;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected void initView() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Relies on getPresenter having already assigned loginPresenter. Otherwise this line
        // throws a NullPointerException.
        loginPresenter.attachView(this, this);
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.login_forget_pwd_tv, R.id.login_qq_tv, R.id.login_register_tv, R.id.login_title_back,
            R.id.login_tv, R.id.login_wechat_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                // 返回键
                finshToWhere();
                break;
            case R.id.login_register_tv:
                // 手机注册
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,
                        fromWhere).end());
                break;
            case R.id.login_forget_pwd_tv:
                // 忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_tv:
                // 登录
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
        }
    }

    /**
     * 重写返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity with the custom enter/exit animation, and the event
        // is still passed to the base handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finshToWhere() {
        finish();
    }

    /**
     * 检查是否有第三方App，没有提示安装
     */
    private void checkOtherClient(String platformName) {
        // The presenter starts the third-party login only when isClientValid reports that the
        // platform's app is installed. Otherwise an install prompt is shown.
        Platform platform = ShareSDK.getPlatform(platformName);
        boolean isClientValid = platform.isClientValid();
        if (isClientValid) {
            loginPresenter.loginWith(platformName);
        } else {
            // Any platform name other than WeChat gets the QQ install prompt.
            if (platformName.equals(Wechat.NAME)){
                showShortToast("请安装微信客户端");
            }else{
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void onLoginSuccess(PublicEntity publicEntity) {
        loginSuccessResult(publicEntity, null);
    }

    private void loginSuccessResult(PublicEntity publicEntity, String thirdName) {
        // The session id is saved first on every success path, including the ones that redirect to
        // further setup instead of the main screen.
        PreferencesUtils.putString(this, Constant.SESSIONID, publicEntity.getSessionId());
        // 走到这里，保存几个登录以后需要使用的数据
        // 1：userid
        // 2: 用户名
        // 3：用户头像
        if (publicEntity.getStatus() != null) {
            String entityStatus = publicEntity.getStatus();
            Bundle bundle = new Bundle();
            // With MOBILE, a sticky update message is posted, then the user-info editor opens in
            // phone-binding mode. Neither status redirect finishes this activity, and any other
            // non-null status does nothing beyond saving the session.
            if ("MOBILE".equals(entityStatus)) {
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(ChangeUserInfoActivity.class, bundle);
            } else if ("SUBJECT".equals(entityStatus)) {
                // Sends the fixed login type 2 to the lesson guide, plus the third-party platform
                // name. For password logins that name is null.
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", thirdName);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            // With no status, id, nickname and avatar are cached from the entity, then the main
            // screen opens and this one finishes.
            PreferencesUtils.putInt(this, Constant.USERIDKEY, publicEntity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, publicEntity.getEntity().getAvatar());
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity publicEntity) {
        showShortToast("登录失败:" + publicEntity.getMessage());
    }

    @Override
    public void onLoginBindingUser(PublicEntity publicEntity) {
        // Opens the complete-information screen with the user keyword and user status from the
        // response, along with the launch origin.
        startActivity(CompleteInformationActivity.class, BundleFactory.builder().putData(Constant
                .USERKEYWORD, publicEntity.getEntity().getUserKeyWord()).putData(Constant.USERSTATUS, publicEntity
                .getEntity().getUserStatus()).putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
    }

    private void startWhereActivity(boolean isLogin) {
        if (isLogin) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,
                    fromWhere).end());
        }
        finish();
    }

    /**
     * 是否要走学项目
     */
    private boolean checkUserCustom(PublicEntity publicEntity) {
        return !TextUtils.isEmpty(publicEntity.getStatus()) ? true : false;
    }

    /**
     * 向ChangeUserInfoActivity发送修改用户信息
     */
    private void sendUpdateUserInfo() {
        // Sticky posting keeps the message for a subscriber that registers after it is sent. The
        // screen started right after this call would subscribe only once it is created.
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity publicEntity, String thirdName) {
        loginSuccessResult(publicEntity, thirdName);
    }

    @Override
    public void onLoginWithFailure(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    /***
     * @param thirdLoginEvent：接收到的第三方登录event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent thirdLoginEvent) {
        loginPresenter.tryLoginBinding();
    }
}
