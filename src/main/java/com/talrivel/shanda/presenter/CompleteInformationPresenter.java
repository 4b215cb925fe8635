/*
 * Drives a two-step form: getPhoneCode validates the number and requests an SMS code, then
 * loginBinding validates the number, code and password and submits them with userKeyWord in one
 * signed request. Both steps report every problem, local or remote, through showDataError, and
 * neither switches to content or empty views. The signed maps are built by the params helper from
 * ChangeUserInfoPresenter, which is handed alternating names and values.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CompleteInformationContract;
import com.talrivel.shanda.model.BindingModel;
import com.talrivel.shanda.model.BindingPersonalModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.params;

/**
 * 完善信息: a code to the phone, then the new QQ/WeChat identity is bound to the account of that
 * phone (made with the given password when there is none).
 */
public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {

    private final Context mContext;
    private final BindingModel bindingModel;
    private final BindingPersonalModel bindingPersonalModel;

    public CompleteInformationPresenter(Context context) {
        mContext = context;
        bindingModel = new BindingModel();
        bindingPersonalModel = new BindingPersonalModel();
    }

    @Override
    public void getPhoneCode(String mobile) {
        // checkMobile returns null for an acceptable number and an error text otherwise; the
        // network is checked only after the number passes, so a bad number is reported even when
        // offline.
        String error = RegisterAccountPresenter.checkMobile(mobile);
        if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        // 还没有用户: the code goes to the phone alone
        TreeMap<String, String> map = params("mobile", mobile);
        // The map signed here holds only the mobile, matching the null user argument passed to the
        // model.
        addSubscription(bindingPersonalModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), null, mobile)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onCodeSent(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "发送验证码异常:" + throwable.getMessage());
                    mView.showDataError("验证码发送失败,请重试");
                }));
    }

    @Override
    public void loginBinding(String userKeyWord, String mobile, String verifyCode, String pwd) {
        // Checks run in a fixed order and only the first failure is shown: number, then empty
        // code, then password length, then network.
        String error = RegisterAccountPresenter.checkMobile(mobile);
        if (error == null && TextUtils.isEmpty(verifyCode)) {
            error = "请输入验证码";
        } else if (error == null && (pwd.length() < 6 || pwd.length() > 16)) {
            error = "请输入6-16位密码";
        } else if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        // The four values signed here are the same four passed to loginBinding below, so each
        // value sent is also covered by the signature.
        TreeMap<String, String> map = params("userKeyWord", userKeyWord, "mobile", mobile, "verifyCode", verifyCode, "password", pwd);
        addSubscription(bindingModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userKeyWord, mobile, verifyCode, pwd)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "完善信息异常:" + throwable.getMessage());
                    mView.showDataError("提交失败,请重试");
                }));
    }
}
