/*
 * Registration screen that reads a phone number, verification code, password and agreement
 * checkbox and passes them to RegisterAccountPresenter, which reports back through the View
 * callbacks below. The presenter is created and stored only by getPresenter, so initView and
 * initData depend on it having run first. initData wires the register button, and onViewClicked
 * handles back, the code request and opening the protocol page. VerificationCodeSuccess starts a
 * countdown on the code label, and showDataSuccess chooses the next screen from the response
 * status before closing this one.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.RegisterAccountContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.RegisterAccountPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.ClickProxy;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.CountDownTimerUtils;
import com.talrivel.shanda.util.ToastUtil;

/**
 * 注册账号页面
 */

public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    LinearLayout registerGetVerfication;
    @BindView(R.id.register_getVerfication_tv)
    TextView register_getVerfication_tv;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    /**
     * The TO_LOGIN_TYPE extra from the launching intent, or -1 when the intent carries none.
     */
    private int fromWhere;
    /**
     * mobileNum, pwd and verificationCode hold the trimmed input text, re-read on every tap just
     * before it goes to the presenter.
     */
    private String mobileNum;
    private String pwd;
    private String verificationCode;
    private int REQUESTCODE_ONE = 66;
    /**
     * Counts taps on the register button. Taps 1 to 3 submit; tap 4 only shows a wait toast and
     * resets the count to 0, so the cycle starts over.
     */
    private int numClickRegister = 0;

    private RegisterAccountPresenter registerAccountPresenter;

    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        // Assigns inside the return so the rest of the class can reach the presenter through the
        // field. Each call builds a new instance and replaces the stored one.
        return registerAccountPresenter=new RegisterAccountPresenter(this);
    }

    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);
        // Registers this activity as the presenter's view, so the presenter's results come back to
        // the callbacks below.
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        // Only this button goes through ClickProxy; the other clickable views are handled by
        // onViewClicked.
        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                numClickRegister++;
                // Worked example: taps 1, 2 and 3 submit, tap 4 shows the toast and resets, and
                // tap 5 counts as 1 and submits again.
                if(numClickRegister<4){
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    verificationCode = registerVerificationEdt.getText().toString().trim();
                    pwd = registerPwdEdt.getText().toString().trim();
                    boolean ischecked = registerYesCkb.isChecked();
                    // Nothing is checked here. The trimmed strings, including empty ones, and the
                    // checkbox state go to the presenter as they are.
                    registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd, ischecked);
                }else{
                    ToastUtil.show("可以尝试稍等片刻",Toast.LENGTH_SHORT);
                    numClickRegister=0;
                }
            }
        });
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                mobileNum = registerAccountEdt.getText().toString().trim();
                String text = register_getVerfication_tv.getText().toString().trim();
                // A request is sent only while the label still shows the exact prompt text. Any
                // other label text produces the wait toast instead.
                if ("获取验证码".equals(text)) {
                    registerAccountPresenter.getVerificationCode(mobileNum);
                } else {
                    showShortToast("已发送,请等待...");
                }
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码的成功跳转
     */
    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Runs for 60000 ms with 1000 ms ticks, which is 60 one-second steps on the code label.
        new CountDownTimerUtils(this,register_getVerfication_tv, 60000, 1000).start();
        //键盘的焦点在验证码输入框
        registerVerificationEdt.requestFocus();
    }

    @Override
    public void VerificationCodeError(String message) {
        // Turns the register button back on after a failure.
        registerSuccessTv.setEnabled(true);
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 公共方法的请求错误时的公共方法
     *
     * @param msg
     */
    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 注册跳转
     *
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        registerSuccessTv.setEnabled(true);
        // The next screen is chosen only when the entity is null. "SUBJECT" opens lesson selection
        // with TO_LOGIN_TYPE 2, and "MOBILE" opens phone binding. Any other status, or a non-null
        // entity, opens nothing.
        if (publicEntity.getEntity() == null) {
            Bundle bundle = new Bundle();
            if (publicEntity.getStatus().equals("SUBJECT")) {
                startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,2).end());
            } else if (publicEntity.getStatus().equals("MOBILE")) {
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class, bundle);
            }
        }
        // Runs on every path, so this screen always closes after any next screen has started.
        finish();
    }

    @Override
    public void applyResult() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }
}
