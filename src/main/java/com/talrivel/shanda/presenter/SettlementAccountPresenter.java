/*
 * Fetches the logged-in user's settleable income for an agent and submits a settlement request,
 * both through SettlementAccountModel. Each method first checks NetWorkUtils.isWifiByType. It then
 * reads the user id from preferences, builds and signs the ParameterUtils map, and passes the same
 * values to the model. The two methods fail differently: the income query switches the view to its
 * network-error or retry screen, while the settlement request only shows a message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.SettlementAccountContract;
import com.talrivel.shanda.model.SettlementAccountModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 结算: the settleable income of the agent and the settlement of it to the chosen account. The
 * server works both out for the logged-in user.
 */
public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {
    private final Context mContext;
    private final SettlementAccountModel settlementAccountModel;

    public SettlementAccountPresenter(Context context) {
        mContext = context;
        settlementAccountModel = new SettlementAccountModel();
    }

    @Override
    public void countAvailableIncome(String agentId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("agentId", agentId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, agentId)
                .subscribe(bean -> {
                    // A success flag alone is not enough; a null entity counts as a refusal and
                    // shows the server's message. showContentView is called only on this success
                    // path.
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        mView.showContentView();
                        mView.showDataSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取可结算收益异常:" + throwable.getMessage());
                    // A failed request offers a retry view rather than a message, unlike
                    // settlementIncomeInfo below.
                    mView.showRetryView();
                }));
    }

    @Override
    public void settlementIncomeInfo(String accountType, String type) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, accountType, type)
                .subscribe(entity -> {
                    // The entity must be non-null and non-empty. An empty result goes to
                    // showDataError with whatever message the server sent, even when isSuccess
                    // holds.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.showSettlementDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "申请结算异常:" + throwable.getMessage());
                    mView.showDataError("申请结算异常:" + throwable.getMessage());
                }));
    }
}
