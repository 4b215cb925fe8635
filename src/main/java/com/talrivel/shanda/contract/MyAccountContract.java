package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyAccountDataEntity;

/**
 * 我的账户: the balance and its history, paged.
 */
public interface MyAccountContract {
    interface View extends BaseViewI<MyAccountDataEntity> {
    }

    interface Presenter {
        void requestMyAccountData(String currPage);
    }
}
