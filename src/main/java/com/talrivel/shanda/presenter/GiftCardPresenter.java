/*
 * Lists the user's gift cards a page at a time and activates a card with its number and password.
 * The list call turns the server reply into one of four outcomes: content, no more pages, the
 * empty view, or a message. It tests the list for null as well as for emptiness. Activation checks
 * its inputs before the network, then sends them signed through GiftCardModel. Both calls take the
 * user id from preferences.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.GiftCardContract;
import com.talrivel.shanda.model.GiftCardModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 礼品卡: the paged list (page 1 empty -> empty view, a later empty page -> no more) and the
 * activation of a card by its number and password.
 */
public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {
    private final Context mContext;
    private final GiftCardModel giftCardModel;

    public GiftCardPresenter(Context context) {
        mContext = context;
        giftCardModel = new GiftCardModel();
    }

    @Override
    public void getGiftCardList(String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The page is parsed before the request so the callback can compare it as a number.
        // currentPage must therefore be a decimal integer, or Integer.parseInt throws here before
        // anything is sent.
        final int cpage = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(giftCardModel.getGiftCardList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A null entity or a null list counts as empty, so the branches below never
                    // call a method on a missing list.
                    boolean empty = entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
                    // Branch order matters: a rejected reply falls to the last branch even when it
                    // has items. For a successful empty reply, page 2 calls applyResult while page
                    // 1 shows the empty view.
                    if (entity.isSuccess() && !empty) {
                        mView.showContentView();
                        mView.showGiftCardData(entity);
                    } else if (entity.isSuccess() && cpage != 1) {
                        mView.applyResult();
                    } else if (entity.isSuccess()) {
                        mView.showEmptyView("您还没有礼品卡哦~~~");
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取礼品卡列表异常:" + throwable.getMessage());
                    // Only a retry view is shown here, with no message for the user; the cause
                    // goes to the log.
                    mView.showRetryView();
                }));
    }

    @Override
    public void activationCard(String giftId, String code, String codePwd) {
        // Inputs are checked first, so an empty number or password gives its message even without
        // network, and no request is built. giftId is not checked.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codePwd)) {
            mView.showDataError("请输入礼品卡卡号和密码");
            return;
        }
        if (!NetWorkUtils.isWifiByType(mContext)) {
            // The view gets a message rather than the net error view.
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", giftId);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("codePwd", codePwd);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(giftCardModel.activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, giftId, code, codePwd)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "激活礼品卡异常:" + throwable.getMessage());
                    mView.showDataError("激活礼品卡异常:" + throwable.getMessage());
                }));
    }
}
