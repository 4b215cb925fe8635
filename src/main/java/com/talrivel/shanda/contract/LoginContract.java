package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 登录: with account and password, or with QQ/WeChat.
 */
public interface LoginContract {

    interface View extends BaseViewI<PublicEntity> {
        void onLoginSuccess(PublicEntity publicEntity);

        void onLoginFailure(PublicEntity publicEntity);

        /**
         * The QQ/WeChat identity has no account yet: it has to be completed first.
         */
        void onLoginBindingUser(PublicEntity publicEntity);

        void onLoginWithSuccess(PublicEntity publicEntity, String thirdName);

        void onLoginWithFailure(PublicEntity publicEntity);
    }

    interface Presenter {
        void login(String account, String pwd);

        void loginWith(String platformName);

        /**
         * Runs the last login again, once the steps it asked for are done.
         */
        void tryLoginBinding();
    }
}
