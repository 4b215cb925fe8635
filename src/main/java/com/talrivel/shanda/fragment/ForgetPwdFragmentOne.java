/*
 * First step of password recovery: the user types a phone number and the presenter is asked to
 * send it a code. On success the message from the server is toasted and the trimmed phone number
 * is posted on EventBus as a Message with what FORGETPWD_FRAGMENT_TWO, which step two picks up.
 * All three steps share the fragment_forget_pwd layout; this one shows only the first input, as a
 * phone field.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.ForgetPwdContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.ForgetPwdPresenter;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回密码 step one: the registered phone gets a code; then step two shows, told the phone.
 */
public class ForgetPwdFragmentOne extends BaseFragment<ForgetPwdPresenter, PublicEntity> implements ForgetPwdContract.View {

    private EditText phoneEdt;
    /**
     * The trimmed number from the last tap, kept so that the success callback posts the same
     * number the code was sent to.
     */
    private String mobile;

    public static ForgetPwdFragmentOne getInstance() {
        return new ForgetPwdFragmentOne();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public ForgetPwdPresenter getPresenter() {
        return new ForgetPwdPresenter(getActivity());
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.forget_tip)).setText("请输入注册时使用的手机号");
        phoneEdt = view.findViewById(R.id.forget_edt_one);
        phoneEdt.setHint("请输入手机号");
        phoneEdt.setInputType(InputType.TYPE_CLASS_PHONE);
        view.findViewById(R.id.forget_edt_two).setVisibility(View.GONE);
        TextView next = view.findViewById(R.id.forget_next);
        next.setText("获取验证码");
        // Each tap re-reads the field and sends a new request; the number is stored before
        // sendCode so showDataSuccess can use it.
        next.setOnClickListener(v -> {
            mobile = phoneEdt.getText().toString().trim();
            mPresenter.sendCode(mobile);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    /**
     * A plain EventBus post reaches only subscribers already registered, so step two must have run
     * its initView before this is called or it never learns the phone number.
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        Message msg = new Message();
        // Subscribers receive every posted Message and filter by what; FORGETPWD_FRAGMENT_TWO is
        // the value ForgetPwdFragmentTwo.onStep accepts.
        msg.what = Constant.FORGETPWD_FRAGMENT_TWO;
        msg.obj = mobile;
        EventBus.getDefault().post(msg);
    }
}
