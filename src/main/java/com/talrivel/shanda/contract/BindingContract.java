/*
 * Links or unlinks a QQ/WeChat identity on the account. BindingEntity data reaches the view
 * through BaseViewI, and binding and unbinding each have their own success callback.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.BindingEntity;

/**
 * 第三方账号绑定 (QQ, WeChat)
 */
public interface BindingContract {

    interface View extends BaseViewI<BindingEntity> {
        void onBindingSuccess(String thirdType, String name);

        void onUnBindingSuccess(BindingEntity entity, String thirdType);
    }

    interface Presenter {
        void queryUserBundling();

        void bindingWith(String platformName);

        void unBinding(String thirdType, String thirdPartyId);
    }
}
