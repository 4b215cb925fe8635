/*
 * Binds a phone number to the account on the shared phone-and-code layout, with its password field
 * hidden. The get-code button asks the presenter to send a code and starts a countdown on that
 * button once the code is sent. Submit sends the phone and the code, and a success toast closes
 * the screen.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.BindingPersonalContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.BindingPersonalPresenter;
import com.talrivel.shanda.util.CountDownTimerUtils;

/**
 * 绑定手机号 right after sign-up (CHANGE_USERINFO_KEY BINDING_USERINFO_PHONENUM): phone and SMS
 * code; closes once bound.
 */
public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    private EditText phoneEdt;
    private EditText codeEdt;
    private TextView getCodeTv;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Returns a new presenter on each call. The screen works through the base class's
        // mPresenter, which initView attaches to this view.
        return new BindingPersonalPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        ((TextView) findViewById(R.id.phone_title_tv)).setText("绑定手机号");
        findViewById(R.id.phone_pwd_edt).setVisibility(View.GONE);
        phoneEdt = findViewById(R.id.phone_edt);
        codeEdt = findViewById(R.id.phone_code_edt);
        getCodeTv = findViewById(R.id.phone_get_code);
        findViewById(R.id.phone_title_back).setOnClickListener(v -> finish());
        // Phone and code are trimmed before sending. Nothing is checked here, so empty input
        // reaches the presenter as empty strings.
        getCodeTv.setOnClickListener(v -> mPresenter.getPhoneCode(phoneEdt.getText().toString().trim()));
        findViewById(R.id.phone_submit).setOnClickListener(v -> mPresenter.bindingPhone(phoneEdt.getText().toString().trim(),
                codeEdt.getText().toString().trim()));
    }

    @Override
    public void onCodeSent(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The countdown starts only after the code was sent, so a failed request leaves the
        // get-code text unchanged.
        new CountDownTimerUtils(this, getCodeTv, 60000, 1000).start();
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The screen closes only on success; errors just show a toast and keep the input.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }
}
