/*
 * Asks the server for the latest version through VersionCheckModel, signing an otherwise empty
 * ParameterUtils set, and passes the answer or the refusal to the view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.VersionCheckContract;
import com.talrivel.shanda.model.VersionCheckModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 版本检查: asks the server for the latest version; the screen decides whether to offer it.
 */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {

    private final Context mContext;
    private final VersionCheckModel versionCheckModel;

    public VersionCheckPresenter(Context context) {
        mContext = context;
        versionCheckModel = new VersionCheckModel();
    }

    @Override
    public void checkVersion() {
        // Without a network the method returns silently, and the view gets no callback at all.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            return;
        }
        ParameterUtils.resetParams();
        // No request fields are added, so the signed map holds only what ParameterUtils supplies
        // itself, and the timestamp is read from that map.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(versionCheckModel.checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "版本检查异常:" + throwable.getMessage())));
    }
}
