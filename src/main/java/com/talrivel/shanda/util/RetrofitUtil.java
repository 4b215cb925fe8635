/*
 * Lazily builds one Retrofit service for the app's API and hands the same instance to every
 * caller.
 */
package com.talrivel.shanda.util;

import com.talrivel.shanda.constant.Address;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on Address.BASE_URL, with Gson replies and RxJava2
 * Observables.
 */
public class RetrofitUtil {

    private static DemoApi demoApi;

    /**
     * synchronized makes concurrent first calls share one build instead of each making its own
     * client.
     */
    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            // Connect waits up to 15 seconds and each read up to 30; these limits apply to every
            // call made through this service.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            demoApi = new Retrofit.Builder()
                    .baseUrl(Address.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
        }
        return demoApi;
    }
}
