/*
 * Edits one piece of account data per launch. initView reads CHANGE_USERINFO_KEY, hides every
 * input group and shows only the one for that key, and save sends the matching presenter request.
 * A single text field, where there is one, is tracked in valueEdt so it can be filled from the
 * VALUE extra and returned under VALUE. The code buttons ask for an SMS or email code and start a
 * countdown once it is sent. On success the screen returns RESULT_OK and closes.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ChangeUserInfoContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.ThirdLoginEvent;
import com.talrivel.shanda.presenter.ChangeUserInfoPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 修改个人信息: one change per screen, picked by CHANGE_USERINFO_KEY (nickname, real name,
 * signature, binding or changing the phone, binding the email, the password). The current text
 * comes in "value" and the saved text goes back in it. Binding the phone while logging in (sticky
 * message 27 from the login screen) lets the login run again once the phone is bound.
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity> implements ChangeUserInfoContract.View {

    public static final String NICKNAME = "nickName";
    public static final String REAL_NAME = "realName";
    public static final String PERSONAL_SIGN = "personalSign";
    public static final String CHANGE_PHONE = "changePhone";
    public static final String BINDING_EMAIL = "bindingEmail";
    public static final String CHANGE_PWD = "changePwd";
    /**
     * Extra key used both for the incoming current text and for the text returned with RESULT_OK.
     */
    public static final String VALUE = "value";

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_nickName)
    EditText changeNickName;
    @BindView(R.id.change_realName)
    EditText changeRealName;
    @BindView(R.id.change_personal_sign)
    EditText changePersonalSign;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_old_pwd)
    EditText changeOldPwd;
    @BindView(R.id.change_input_newpwd)
    EditText changeInputNewpwd;
    @BindView(R.id.change_input_newpwd_again)
    EditText changeInputNewpwdAgain;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    @BindView(R.id.change_personal_sign_layout)
    RelativeLayout changePerSignLayout;
    @BindView(R.id.change_personal_sign_prompt)
    TextView changePerSignPrompt;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView getPhoneVerficationBtn;
    @BindView(R.id.change_email_getVerfication)
    TextView getEmailVerfication;

    /**
     * Decides both which inputs are visible and which request save sends; set once in initView.
     */
    private String changeKey;
    /**
     * True only when the sticky login message arrived on the phone binding screen.
     */
    private boolean fromLogin;
    /**
     * The single text field whose text is filled in and returned; it stays null on the phone,
     * email and password screens, which have no such field.
     */
    private EditText valueEdt;

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        return new ChangeUserInfoPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // String.valueOf turns a missing extra into "null", which matches no case, so the switch
        // does not throw and every input group stays hidden.
        changeKey = String.valueOf(getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY));
        // Everything is hidden first so only the group chosen below is visible. showDataSuccess
        // depends on the phone layout being visible only for the phone keys.
        changeNickName.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        switch (changeKey) {
            case NICKNAME:
                show("修改昵称", changeNickName);
                break;
            case REAL_NAME:
                show("修改真实姓名", changeRealName);
                break;
            case PERSONAL_SIGN:
                show("个性签名", changePerSignLayout);
                // The signature group is a layout, not an EditText, so show leaves valueEdt alone
                // and it is set here to the field inside.
                valueEdt = changePersonalSign;
                changePersonalSign.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the current length against 30; for example, 12 characters give
                        // "12/30". The 30 is only displayed and is not enforced here.
                        changePerSignPrompt.setText(s.length() + "/30");
                    }
                });
                break;
            case Constant.BINDING_USERINFO_PHONENUM:
                show("绑定手机号", changePhoneNumLayout);
                break;
            case CHANGE_PHONE:
            // Both actions need the login password, so the password group is shown with only its
            // first field and a new hint. save reads that field as the login password.
            case BINDING_EMAIL:
                // 需要登录密码: only the first password field shows
                show(CHANGE_PHONE.equals(changeKey) ? "更换手机号" : "绑定邮箱",
                        CHANGE_PHONE.equals(changeKey) ? changePhoneNumLayout : changeEmailLayout);
                changePwdLayout.setVisibility(View.VISIBLE);
                changeOldPwd.setHint("请输入登录密码");
                changeInputNewpwd.setVisibility(View.GONE);
                changeInputNewpwdAgain.setVisibility(View.GONE);
                break;
            case CHANGE_PWD:
                show("修改密码", changePwdLayout);
                break;
        }
        // Only screens with a single text field are filled from the VALUE extra.
        if (valueEdt != null) {
            valueEdt.setText(getIntent().getStringExtra(VALUE));
        }
        // 登录时绑定手机号 (sticky message 27 from the login screen)
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the title and shows the group. A group that is itself an EditText, such as the nickname
     * or real name field, also becomes valueEdt.
     */
    private void show(String title, View part) {
        changeUserTitleTv.setText(title);
        part.setVisibility(View.VISIBLE);
        if (part instanceof EditText) {
            valueEdt = (EditText) part;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginMessage(Message msg) {
        // The message counts only on the phone binding screen. Registering after changeKey is set
        // lets this test see the key when EventBus delivers the sticky event during registration.
        // The event is removed so that a later screen does not pick it up again.
        if (msg.what == 27 && Constant.BINDING_USERINFO_PHONENUM.equals(changeKey)) {
            fromLogin = true;
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication,
            R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                mPresenter.getPhoneCode(text(changePhoneNumEdt));
                break;
            case R.id.change_email_getVerfication:
                mPresenter.getEmailCode(text(changeEmailEdt));
                break;
            case R.id.change_userInfo_btn:
                save();
                break;
        }
    }

    /**
     * Every value sent is trimmed, so input made only of spaces is sent as an empty string.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        // Each key sends only its own fields, passing null in the other positions of
        // updateUserInfo. The phone change and email binding send the first password field as the
        // login password.
        switch (changeKey) {
            case NICKNAME:
                mPresenter.updateUserInfo(text(changeNickName), null, null, null);
                break;
            case REAL_NAME:
                mPresenter.updateUserInfo(null, text(changeRealName), null, null);
                break;
            case PERSONAL_SIGN:
                mPresenter.updateUserInfo(null, null, null, text(changePersonalSign));
                break;
            case Constant.BINDING_USERINFO_PHONENUM:
                mPresenter.bindingPhone(text(changePhoneNumEdt), text(changePhoneVerificationEdt));
                break;
            case CHANGE_PHONE:
                mPresenter.changePhone(text(changeOldPwd), text(changePhoneNumEdt), text(changePhoneVerificationEdt));
                break;
            case BINDING_EMAIL:
                mPresenter.bindingEmail(text(changeOldPwd), text(changeEmailEdt), text(changeEmailVerificationEdt));
                break;
            case CHANGE_PWD:
                mPresenter.updatePwd(text(changeOldPwd), text(changeInputNewpwd), text(changeInputNewpwdAgain));
                break;
        }
    }

    @Override
    public void onCodeSent(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The email code button gets the countdown only on the email screen; every other key uses
        // the phone button.
        new CountDownTimerUtils(this, BINDING_EMAIL.equals(changeKey) ? getEmailVerfication : getPhoneVerficationBtn, 60000, 1000).start();
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Posted only when the binding started from login, so that the login flow can continue
        // with the phone now bound.
        if (fromLogin) {
            EventBus.getDefault().post(new ThirdLoginEvent(null));
        }
        // Returns the edited text, or the new phone number when the phone layout is visible
        // (binding or changing the phone), or null for email and password changes.
        String value = valueEdt != null ? text(valueEdt)
                : changePhoneNumLayout.getVisibility() == View.VISIBLE ? text(changePhoneNumEdt) : null;
        setResult(RESULT_OK, new Intent().putExtra(VALUE, value));
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        // Passes this activity to the base class's unregister helper.
        super.unRegisterSomething(this);
    }
}
