/*
 * Builds one RxCache on first use, stored in the app's cache directory and serialised with Gson,
 * and returns its UserCache proxy. A caller passes the network observable, a key group for page
 * size and parent, and an evict flag; RxCache either answers from disk or runs the observable and
 * stores what it returns.
 */
package com.talrivel.shanda.cacheprovider;

import com.talrivel.shanda.app.DemoApplication;
import com.talrivel.shanda.entity.AllReplyEntity;

import java.util.concurrent.TimeUnit;

import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.internal.RxCache;
import io.reactivex.Observable;
import io.victoralbertos.jolyglot.GsonSpeaker;

/**
 * RxCache providers: replies cached on disk by their keys.
 */
public class CacheProvider {

    private static UserCache userCache;

    /** 用户数据缓存 */
    public interface UserCache {
        /**
         * A stored reply list stays valid for 10 minutes; after that the passed observable is run
         * again.
         */
        @LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
        Observable<AllReplyEntity> getChildReplyListByReplyId(Observable<AllReplyEntity> replies, DynamicKeyGroup pageSizeAndParent, EvictDynamicKey evict);
    }

    /**
     * Synchronized, so concurrent first calls build only one cache; DemoApplication must have
     * stored its context before the first call.
     */
    public static synchronized UserCache getUserCache() {
        if (userCache == null) {
            userCache = new RxCache.Builder()
                    .persistence(DemoApplication.getAppContext().getCacheDir(), new GsonSpeaker())
                    .using(UserCache.class);
        }
        return userCache;
    }
}
