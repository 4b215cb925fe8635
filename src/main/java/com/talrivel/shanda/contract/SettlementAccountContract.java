/*
 * Agent settlement contract. countAvailableIncome for an agent answers as BaseBean<Double>, the
 * view's main data type. The settlement request answers through showSettlementDataSuccess with a
 * SettlementIncomeEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.SettlementIncomeEntity;

/**
 * 结算: the agent's settleable income and the settlement request.
 */
public interface SettlementAccountContract {
    interface View extends BaseViewI<BaseBean<Double>> {
        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void countAvailableIncome(String agentId);

        void settlementIncomeInfo(String accountType, String type);
    }
}
