/*
 * Fetches a reply's child replies from the network, and can route such a request through the user
 * cache. The second method takes an Observable of the same entity type, such as the first method's
 * result, and hands it to the cache as the data source. Both deliver on the Android main thread
 * after subscribing on the IO scheduler.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.cacheprovider.CacheProvider;
import com.talrivel.shanda.entity.AllReplyEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class AllReplyModel {
    /**
     * 获取所有子评论的数据（网络）
     */
    public Observable<AllReplyEntity> getChildReplyListByReplyId(String siteCode, String sign, String timeStamp, String parentReplyId, String currentPage) {
        return RetrofitUtil.getDemoApi().getChildReplyListByReplyId(siteCode, sign, timeStamp, parentReplyId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有子评论的数据（本地）
     */
    public Observable<AllReplyEntity> getLocalChildReplyListByReplyId(Observable<AllReplyEntity> allReplyEntity, String pageSize, String parentReplyId) {
        // The DynamicKeyGroup uses pageSize as the key and parentReplyId as the group, and
        // EvictDynamicKey(false) requests no eviction for that entry.
        return CacheProvider.getUserCache().getChildReplyListByReplyId(allReplyEntity,
                new DynamicKeyGroup(pageSize, parentReplyId), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
