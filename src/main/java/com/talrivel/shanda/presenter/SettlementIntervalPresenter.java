/*
 * Loads the data for one settlement period's screen: findSettlementById fetches the summary shown
 * at the top, and settlementInfoList fetches one page of per-item subtotals. Both methods follow
 * the same sequence. They check the network, rebuild the shared ParameterUtils parameter set, sign
 * it, then subscribe to the model's request and route the reply to mView. ParameterUtils is called
 * statically and reset by each call, so the map and signature must be taken right after the
 * parameters are put.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.SettlementIntervalContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.SettlementIntervalModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 结算周期下 - 每笔小计
 */
public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View>
        implements SettlementIntervalContract.Presenter {

    /**
     * Used only for the network check made before each request.
     */
    private final Context mContext;
    /**
     * Created once in the constructor and shared by both requests.
     */
    private final SettlementIntervalModel settlementIntervalModel;

    public SettlementIntervalPresenter(Context context) {
        this.mContext = context;
        settlementIntervalModel = new SettlementIntervalModel();
    }

    /**
     * 获取结算周期下每笔小计明细
     *
     * @param settlementId 结算周期id
     */
    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        // When the check fails, the net-error view is shown and nothing is sent, so neither the
        // empty state nor the error state follows.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();  //加密之前清空数据
        // settlementId and currentPage go into the signed set and are also passed as separate
        // request arguments, so both places must carry the same values.
        ParameterUtils.putParams("settlementId", settlementId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed here so the reply handler can tell the first page from later ones. A non-numeric
        // currentPage throws NumberFormatException at this point, after the parameters are set but
        // before anything is sent.
        final int page = Integer.parseInt(currentPage);

        // The timestamp is read from this same map, so it matches the set the signature was
        // computed over.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.settlementInfoList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), settlementId, currentPage)
                .subscribe(bean -> {
                    // A successful reply with a null entity is treated as a failure and reaches
                    // showDataError with the server message.
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        mView.showContentView();
                        // Page 1 with no rows shows the empty view, while a later page with no
                        // rows calls applyResult instead. For example, currentPage "3" returning
                        // an empty list calls applyResult, not showEmptyView.
                        if (page == 1) {
                            if (bean.getEntity().getList() != null && !bean.getEntity().getList().isEmpty()) {
                                mView.showSettlementListData(bean);
                            } else {
                                mView.showEmptyView("没有累计结算的明细");
                            }
                        } else {
                            if (bean.getEntity().getList() != null && !bean.getEntity().getList().isEmpty()) {
                                mView.showSettlementListData(bean);
                            } else {
                                mView.applyResult();
                            }
                        }
                    } else mView.showDataError(bean.getMessage());

                }, e -> {
                    // On a request error the message is shown and logged, then the content view is
                    // shown.
                    mView.showDataError("获取结算周期下列表异常:" + e.getMessage());
                    Log.e("zqerror", "获取结算周期下列表异常:" + e.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 获取结算周期id获取上部相关数据
     *
     * @param settlementId 结算周期id
     */
    @Override
    public void findSettlementById(String settlementId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();  //加密之前清空数据
        ParameterUtils.putParams("settlementId", settlementId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.findSettlementById(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), settlementId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Only the success flag is checked, and the whole PublicEntity goes to the
                        // view. Unlike the error path, this path does not call showContentView.
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("结算周期:上部数据获取异常:" + throwable.getMessage());
                        Log.e("zqerror", "结算周期:上部数据获取异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
