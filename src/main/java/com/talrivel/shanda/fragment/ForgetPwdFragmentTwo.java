/*
 * Middle step of password recovery: the user types the code sent to the phone and the presenter
 * checks it against that phone. The phone arrives from step one as an EventBus Message with what
 * FORGETPWD_FRAGMENT_TWO, which also fills in the tip line. When the check succeeds, phone and
 * code are posted together with what FORGETPWD_FRAGMENT_THREE for step three.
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码 step two: the code sent to the phone is checked; then step three shows, told the phone
 * and the code.
 */
public class ForgetPwdFragmentTwo extends BaseFragment<ForgetPwdPresenter, PublicEntity> implements ForgetPwdContract.View {

    private TextView tip;
    private EditText codeEdt;
    private String mobile;
    /**
     * Set from the field on each tap, before checkCode, so the code passed on to step three is the
     * one that was checked.
     */
    private String code;

    public static ForgetPwdFragmentTwo getInstance() {
        return new ForgetPwdFragmentTwo();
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
        // The guard stops a repeat initView from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tip = view.findViewById(R.id.forget_tip);
        codeEdt = view.findViewById(R.id.forget_edt_one);
        codeEdt.setHint("请输入验证码");
        codeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.findViewById(R.id.forget_edt_two).setVisibility(View.GONE);
        // mobile is whatever onStep last stored; until step one's message arrives it is null.
        view.findViewById(R.id.forget_next).setOnClickListener(v -> {
            code = codeEdt.getText().toString().trim();
            mPresenter.checkCode(mobile, code);
        });
    }

    /**
     * onStep needs tip, which is only set in onViewCreated, so the message should arrive after the
     * view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStep(Message msg) {
        if (msg.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            // The tip is built from the number itself, e.g. a phone of 13800000000 reads
            // "验证码已发送至13800000000".
            mobile = (String) msg.obj;
            tip.setText("验证码已发送至" + mobile);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    /**
     * Nothing is toasted here; the only effect is handing phone and code to step three.
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        Message msg = new Message();
        msg.what = Constant.FORGETPWD_FRAGMENT_THREE;
        // Order matters: ForgetPwdFragmentThree.onStep reads index 0 as the phone and index 1 as
        // the code.
        msg.obj = new String[]{mobile, code};
        EventBus.getDefault().post(msg);
    }

    /**
     * Releases the registration made in initView.
     */
    @Override
    public void unRegisterSomething() {
        EventBus.getDefault().unregister(this);
    }
}
