/*
 * Loads the user's orders one page at a time, with the page number as a string and each page
 * returned as a MyOrderEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyOrderEntity;

/**
 * 我的订单: the user's orders, paged.
 */
public interface MyOrderContract {
    interface View extends BaseViewI<MyOrderEntity> {
    }

    interface Presenter {
        void getMyOrderList(String currPage);
    }
}
