/*
 * Resets a password in three steps: sendCode, then checkCode with the received code, then
 * resetPwd, which repeats the mobile and code and takes the new password twice.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 找回密码, one call per step.
 */
public interface ForgetPwdContract {

    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void sendCode(String mobile);

        void checkCode(String mobile, String verifyCode);

        void resetPwd(String mobile, String verifyCode, String pwd, String pwdAgain);
    }
}
