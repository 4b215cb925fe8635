/*
 * Loads the user's coupons one page at a time, with the page number passed as a string and each
 * page returned as a CouponEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CouponEntity;

/**
 * 优惠券: the user's coupons, paged.
 */
public interface CouponContract {
    interface View extends BaseViewI<CouponEntity> {
    }

    interface Presenter {
        void getMyCouponList(String currentPage);
    }
}
