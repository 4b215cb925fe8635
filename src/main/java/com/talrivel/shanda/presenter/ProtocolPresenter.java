/*
 * Fetches the user agreement after a network check, with no request parameters of its own. It
 * hands the result to the view or shows the server's message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ProtocolContract;
import com.talrivel.shanda.model.ProtocolModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 用户协议
 */
public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {

    private final Context mContext;
    private final ProtocolModel protocolModel;

    public ProtocolPresenter(Context context) {
        mContext = context;
        protocolModel = new ProtocolModel();
    }

    @Override
    public void getProtocol() {
        // When offline it shows a message and sends nothing.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error is only logged, and the view receives no callback.
        addSubscription(protocolModel.getProtocol(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取用户协议异常:" + throwable.getMessage())));
    }
}
