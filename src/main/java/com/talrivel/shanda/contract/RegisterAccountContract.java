/*
 * Signs up by phone. getVerificationCode answers through VerificationCodeSuccess, or through
 * VerificationCodeError with a message. registerAccountId takes the code, the password and the
 * agreed flag.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 注册账号
 */
public interface RegisterAccountContract {

    interface View extends BaseViewI<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity publicEntity);

        void VerificationCodeError(String message);
    }

    interface Presenter {
        void getVerificationCode(String mobile);

        void registerAccountId(String mobile, String verificationCode, String pwd, boolean agreed);
    }
}
