/*
 * Collects a phone number, SMS code and password and hands them, with the USERKEYWORD extra of the
 * launching intent, to CompleteInformationPresenter. Results come back through the view callbacks
 * onCodeSent, showDataSuccess and showDataError. Asking for a code and submitting are separate
 * clicks. The code button starts its countdown only after a code is confirmed as sent. A
 * successful binding posts a ThirdLoginEvent carrying the USERSTATUS extra on the default EventBus
 * and closes the screen.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CompleteInformationContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.ThirdLoginEvent;
import com.talrivel.shanda.presenter.CompleteInformationPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息: a QQ/WeChat identity that has no account yet (USERKEYWORD names it, USERSTATUS is its
 * platform) is bound to the account of a phone, checked by SMS code; then the login runs again.
 */
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {

    private EditText phoneEdt;
    private EditText codeEdt;
    private EditText pwdEdt;
    private TextView getCodeTv;

    @Override
    public CompleteInformationPresenter getPresenter() {
        return new CompleteInformationPresenter(this);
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
        // Attached before any listener below can call the presenter.
        mPresenter.attachView(this, this);
        ((TextView) findViewById(R.id.phone_title_tv)).setText("完善信息");
        phoneEdt = findViewById(R.id.phone_edt);
        codeEdt = findViewById(R.id.phone_code_edt);
        pwdEdt = findViewById(R.id.phone_pwd_edt);
        getCodeTv = findViewById(R.id.phone_get_code);
        findViewById(R.id.phone_title_back).setOnClickListener(v -> finish());
        // The phone is trimmed, so a number typed with surrounding spaces is sent bare.
        getCodeTv.setOnClickListener(v -> mPresenter.getPhoneCode(phoneEdt.getText().toString().trim()));
        // All four values are read when the button is pressed, not when the screen opens, so later
        // edits are included.
        findViewById(R.id.phone_submit).setOnClickListener(v -> mPresenter.loginBinding(
                getIntent().getStringExtra(Constant.USERKEYWORD), phoneEdt.getText().toString().trim(),
                codeEdt.getText().toString().trim(), pwdEdt.getText().toString().trim()));
    }

    @Override
    public void onCodeSent(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // 60000 ms with a 1000 ms tick gives 60 ticks on the get-code label. The timer starts only
        // here, so a failed request leaves the label as it was.
        new CountDownTimerUtils(this, getCodeTv, 60000, 1000).start();
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Any subscriber to ThirdLoginEvent receives the platform string from the launching
        // intent; the screen closes right after posting.
        EventBus.getDefault().post(new ThirdLoginEvent(getIntent().getStringExtra(Constant.USERSTATUS)));
        finish();
    }

    @Override
    public void showDataError(String msg) {
        // Errors from either request only show a toast; the entered values stay in place for
        // another try.
        showShortToast(msg);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }
}
