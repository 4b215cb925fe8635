/*
 * Drives the promotion screens: applying as an agent, the promotion centre, the income list,
 * settlement accounts and the settlement list. Each method builds its signed parameters with sign,
 * which puts the stored user id first and then any extra key/value pairs, and which shows a
 * message and returns null when offline. load then subscribes to the model's call. It uses the
 * given predicate and message function to send the entity to showDataSuccess, or its message to
 * showDataError.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.PromotionContract;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.ExtensionEntity;
import com.talrivel.shanda.entity.InComeListEntity;
import com.talrivel.shanda.model.PromotionModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.TreeMap;

/**
 * 推广: every request is signed for the logged-in user; the server answers for the user's own agent
 * account. A success goes to showDataSuccess, anything else to showDataError as a message.
 */
@SuppressWarnings("unchecked")
public class PromotionPresenter extends BasePresenter<PromotionContract.View> implements PromotionContract.Presenter {
    private final Context mContext;
    private final PromotionModel promotionModel;

    public PromotionPresenter(Context context) {
        mContext = context;
        promotionModel = new PromotionModel();
    }

    @Override
    public void applyAgent() {
        TreeMap<String, String> map = sign();
        if (map != null) {
            // userId is read back from the signed map, so the id that is sent is the one that was
            // signed.
            load(promotionModel.applyAgent(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("userId")),
                    BaseBean::isSuccess, BaseBean::getMessage);
        }
    }

    @Override
    public void getPromotionCenter() {
        TreeMap<String, String> map = sign();
        if (map != null) {
            load(promotionModel.getPromotionCenter(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("userId")),
                    ExtensionEntity::isSuccess, ExtensionEntity::getMessage);
        }
    }

    @Override
    public void getIncomeList() {
        TreeMap<String, String> map = sign();
        if (map != null) {
            load(promotionModel.getIncomeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("userId")),
                    InComeListEntity::isSuccess, InComeListEntity::getMessage);
        }
    }

    @Override
    public void getSettlementAccounts() {
        TreeMap<String, String> map = sign();
        if (map != null) {
            load(promotionModel.getSettlementAccounts(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("userId")),
                    BaseBean::isSuccess, BaseBean::getMessage);
        }
    }

    @Override
    public void getSettlementList(String agentId) {
        // agentId is signed as an extra pair and also passed to the model.
        TreeMap<String, String> map = sign("agentId", agentId);
        if (map != null) {
            load(promotionModel.getSettlementList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("userId"), agentId),
                    BaseBean::isSuccess, BaseBean::getMessage);
        }
    }

    /**
     * The signed parameters: the user's id and the pairs given; null (and a message) when offline.
     */
    private TreeMap<String, String> sign(String... pairs) {
        // When offline it returns null before ParameterUtils is touched, and every caller skips
        // the request on null.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return null;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        // pairs is read two at a time, as key then value; for example, ("agentId", "7") puts
        // agentId=7 after the user id.
        for (int i = 0; i < pairs.length; i += 2) {
            ParameterUtils.putParams(pairs[i], pairs[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * Generic over the entity type; each caller supplies the success test and the message getter
     * as method references.
     */
    private <E> void load(Observable<E> call, Predicate<E> success, Function<E, String> message) {
        // Thrown errors are logged and also shown through showDataError, so every outcome ends in
        // one of the two view callbacks.
        addSubscription(call.subscribe(entity -> {
            if (success.test(entity)) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(message.apply(entity));
            }
        }, throwable -> {
            Log.e("zqerror", "推广数据获取异常:" + throwable.getMessage());
            mView.showDataError("推广数据获取异常:" + throwable.getMessage());
        }));
    }
}
