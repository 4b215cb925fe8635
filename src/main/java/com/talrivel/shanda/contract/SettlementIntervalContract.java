/*
 * Shows one settlement. The view's BaseViewI side is typed to PublicEntity, while the paged
 * commission records arrive separately through showSettlementListData as BaseBean<InComeListBean>.
 * Both requests are keyed on the settlement id.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.InComeListBean;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 结算周期下每笔小计: one settlement's figures and its commission records, paged.
 */
public interface SettlementIntervalContract {
    interface View extends BaseViewI<PublicEntity> {
        void showSettlementListData(BaseBean<InComeListBean> bean);
    }

    interface Presenter {
        void settlementInfoList(String settlementId, String currentPage);

        void findSettlementById(String settlementId);
    }
}
