package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 完善信息: gives a new QQ/WeChat identity an account by phone number.
 */
public interface CompleteInformationContract {

    interface View extends BaseViewI<PublicEntity> {
        void onCodeSent(PublicEntity publicEntity);
    }

    interface Presenter {
        void getPhoneCode(String mobile);

        void loginBinding(String userKeyWord, String mobile, String verifyCode, String pwd);
    }
}
