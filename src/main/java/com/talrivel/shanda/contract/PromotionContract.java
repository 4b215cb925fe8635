package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;

/**
 * 推广: the screens of an agent each show one reply (E) of PromotionPresenter.
 */
public interface PromotionContract {
    interface View<E> extends BaseViewI<E> {
    }

    interface Presenter {
        void applyAgent();

        void getPromotionCenter();

        void getIncomeList();

        void getSettlementAccounts();

        void getSettlementList(String agentId);
    }
}
