/*
 * Loads the account balance and one page of balance-change records for the stored user, and drives
 * the view's loading, content, empty, error and retry states. The constructor reads the user id
 * once from preferences. requestMyAccountData sends that id and the page to MyAccountModel, which
 * returns one entity holding an account part and a list part. The response counts as failed unless
 * both parts report success, and a successful response records in isLoadMore whether more pages
 * remain.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.contract.MyAccountContract;
import com.talrivel.shanda.entity.MyAccountDataEntity;
import com.talrivel.shanda.model.MyAccountModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.PreferencesUtils;

/**
 * 我的账户
 */

public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    private final MyAccountModel myAccountModel;
    private final Context mContext;
    /**
     * Set only when a response succeeds, so after a failed response or a stream error it keeps the
     * value from the previous page.
     */
    public boolean isLoadMore;
    private final String userId;

    public MyAccountPresenter(Context context) {
        mContext = context;
        myAccountModel = new MyAccountModel();
        // The id is read once here, so a presenter created before the stored id changes keeps
        // sending the old one.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void requestMyAccountData(String currPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        mView.showLoadingView();
        addSubscription(myAccountModel.requestMyAccountData(userId, currPage)
                .subscribe(entity -> {
                    if (isDataSuccess(entity)) {
                        mView.showContentView();
                        int size = entity.getMyAccountListEntity().getEntity().getList().size();
                        int currentPage = entity.getCurrentPage();
                        // Uses the page number returned in the response, not the currPage
                        // argument. With 3 pages, current page 3 gives false and current page 2
                        // gives true.
                        if (entity.getMyAccountListEntity().getEntity().getPages() <= currentPage) {
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                        // The order of these calls matters: the balance data reaches the view
                        // before the empty view is shown.
                        if (size > 0) {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        } else {
                            // 没有变动记录时余额照样显示
                            mView.showDataSuccess(entity);
                            mView.showEmptyView("没有相应的余额变动记录");
                        }
                    } else {
                        // When both parts fail, the view receives two error messages, the account
                        // one first and then the list one, before the retry view.
                        if (!entity.getMyAccountEntity().isSuccess()) {
                            mView.showDataError(entity.getMyAccountEntity().getMessage());
                        }
                        if (!entity.getMyAccountListEntity().isSuccess()) {
                            mView.showDataError(entity.getMyAccountListEntity().getMessage());
                        }
                        mView.showRetryView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取我的账户数据:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }


    /**
     * 判断是否数据请求成功
     */
    private boolean isDataSuccess(MyAccountDataEntity entity) {
        // Both parts must succeed. A successful balance with a failed list still counts as a
        // failure.
        return entity.getMyAccountEntity().isSuccess() && entity.getMyAccountListEntity().isSuccess();
    }
}
