/*
 * Last step of password recovery: the user enters the new password twice and the presenter is
 * asked to reset it. The phone and the checked code arrive earlier from step two as an EventBus
 * Message with what FORGETPWD_FRAGMENT_THREE carrying a two-element String array. On success the
 * server's message is toasted and the hosting activity is finished.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码 step three: the new password, entered twice, replaces the old one; then the screen
 * closes.
 */
public class ForgetPwdFragmentThree extends BaseFragment<ForgetPwdPresenter, PublicEntity> implements ForgetPwdContract.View {

    private EditText pwdEdt;
    private EditText pwdAgainEdt;
    /**
     * Both stay null until onStep receives step two's message; resetPwd is passed whatever they
     * hold at tap time.
     */
    private String mobile;
    private String code;

    public static ForgetPwdFragmentThree getInstance() {
        return new ForgetPwdFragmentThree();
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
        // The guard keeps a second initView from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.forget_tip)).setText("请设置新密码");
        pwdEdt = view.findViewById(R.id.forget_edt_one);
        pwdEdt.setHint("请输入6-16位新密码");
        pwdAgainEdt = view.findViewById(R.id.forget_edt_two);
        pwdAgainEdt.setHint("请再次输入新密码");
        TextView done = view.findViewById(R.id.forget_next);
        done.setText("完成");
        // Both fields are trimmed and handed to the presenter unchanged; comparing them and
        // checking the 6-16 length shown in the hint is left to the presenter.
        done.setOnClickListener(v -> mPresenter.resetPwd(mobile, code, pwdEdt.getText().toString().trim(),
                pwdAgainEdt.getText().toString().trim()));
    }

    /**
     * MAIN delivery runs this on the UI thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStep(Message msg) {
        if (msg.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            // The array is built by ForgetPwdFragmentTwo.showDataSuccess as {mobile, code}, so
            // index 0 is the phone and index 1 the code.
            String[] phoneAndCode = (String[]) msg.obj;
            mobile = phoneAndCode[0];
            code = phoneAndCode[1];
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Finishing the activity ends the whole recovery flow, since the three steps live in it.
        getActivity().finish();
    }

    /**
     * Undoes the registration made in initView so the bus stops holding this fragment.
     */
    @Override
    public void unRegisterSomething() {
        EventBus.getDefault().unregister(this);
    }
}
