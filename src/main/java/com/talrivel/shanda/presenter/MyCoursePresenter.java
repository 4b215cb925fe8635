/*
 * Fetches the user's purchased courses page by page and, separately, a recommended course list,
 * and maps each response onto the view's content, empty, error and retry states. Both requests
 * build a signed parameter set through the static ParameterUtils helpers. Each one resets the set,
 * puts its keys, takes the map, signs it and reads the timestamp from that same map. It then
 * passes the authorization code, signature, timestamp and keys to MyCourseModel. The user id is
 * read from preferences on each call rather than held in a field.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyCourseContract;
import com.talrivel.shanda.model.MyCourseModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的课程
 */

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {
    private final MyCourseModel myCourseModel;
    private final Context mContext;

    public MyCoursePresenter(Context mContext) {
        this.mContext = mContext;
        myCourseModel = new MyCourseModel();
    }

    @Override
    public void getMyCourseList(String currPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Read on every call, so a change of the stored user is picked up by the next request.
        final String uid = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // currPage must be a decimal integer string. A non-numeric value throws here, before any
        // parameters are reset or any request is made.
        int cpage = Integer.parseInt(currPage);
        // The parameter store is static and shared, so it is reset before this request's keys go
        // in. The signature then covers userId and currentPage together with whatever getParamsMap
        // adds.
        ParameterUtils.resetParams();
        //参数验证
        ParameterUtils.putParams("userId", uid);
        ParameterUtils.putParams("currentPage", currPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        // Taken from the signed map, so the timestamp that is sent matches the one the signature
        // covers.
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myCourseModel.getMyCourseList(Address.AUTHORIZATION_CODE, sign, timeStamp, uid, currPage)
                .subscribe(entity -> {
                    // Branches are checked in this order. A non-empty list shows the data. A
                    // successful page after the first with a null entity ends paging through
                    // applyResult. Page 1 with a null entity or an empty list passes
                    // Constant.REQ_RECOMMEND to showDataError. A successful later page whose
                    // entity is present but whose list is empty matches none of these and is only
                    // logged.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                        //请求数据成功
                        mView.showDataSuccess(entity);
                        mView.showContentView();
                    } else if (entity.isSuccess() && entity.getEntity() == null && cpage != 1) {
                        //没有更多的时候处理办法
                        mView.applyResult();
                        mView.showContentView();
                    } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && cpage == 1) {
                        mView.showDataError(Constant.REQ_RECOMMEND);
                    } else {
                        Log.e("zqerror", "我的课程异常:" + entity.getMessage());
                    }

                }, throwable -> {
                    Log.e("zqerror", "获取我的课程列表异常:" + throwable.getMessage());
                    // The network is checked again when the failure arrives. If it is still
                    // disconnected the network error view is shown, otherwise the retry view.
                    if (!NetWorkUtils.isWifiByType(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void getRecommendCourseList() {
        // Without a network this shows a message and then the content view, rather than switching
        // to the network error view as getMyCourseList does.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            mView.showContentView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // 用户没有登录时,该接口传 userId=0
        //参数验证
        ParameterUtils.resetParams();
        // The stored int is formatted as a string, so only an exact "-1" is replaced and any other
        // value is sent unchanged.
        if (userId.equals("-1")) userId = "0";
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myCourseModel.getRecommendList(Address.AUTHORIZATION_CODE, sign, timeStamp, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // A custom list takes precedence over the groom list. When only the groom
                        // list exists it is copied into courseMapList, so in both cases the entity
                        // handed to the view carries its courses in courseMapList, and isCustom
                        // tells the two sources apart.
                        if (entity.getEntity().getCourseMapList() != null) {
                            entity.getEntity().setIsCustom(true);
                            mView.recommendCourseEntity(entity);
                            mView.showContentView();
                        } else if (entity.getEntity().getGroomCourseList() != null) {
                            entity.getEntity().setIsCustom(false);
                            entity.getEntity().setCourseMapList(entity.getEntity().getGroomCourseList());
                            mView.recommendCourseEntity(entity);
                            mView.showContentView();
                        } else {
                            //当前页面没有填充以及课程,那么快去选课吧~~~
                            mView.showEmptyView("还没有购买任何课程,快去选购吧");
                        }
                    } else {
                        // A failed response, or one without an entity, is still passed to
                        // recommendCourseEntity unchanged and without isCustom being set.
                        mView.recommendCourseEntity(entity);
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取推荐课程列表异常:" + throwable.getMessage());
                    // On a network failure the network error view is shown. Any other error only
                    // reveals the content view, with no message.
                    if (!NetWorkUtils.isWifiByType(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showContentView();
                    }
                }));
    }
}
