/*
 * Builds ApiService proxies for several base URLs, all sharing one lazily created OkHttpClient.
 * Each provide method makes a new Retrofit instance for its address, with an RxJava 1 call
 * adapter, and scalar and Gson converters.
 */
package com.example.cloudcat.cloudcat.utils.retrofit;

import com.example.cloudcat.cloudcat.base.BaseUrl;
import com.example.cloudcat.cloudcat.service.ApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按服务器地址创建ApiService（RxJava 1 + Gson）
 */
public class RetrofitAPIManager {
    /**
     * Made on the first create call and reused by every service, so all of them share one
     * connection pool.
     */
    private static OkHttpClient sClient;

    /**
     * 主接口 BaseUrl.BASE_API_ADDRESS
     */
    public static ApiService provideClientApi() {
        return create(BaseUrl.BASE_API_ADDRESS);
    }

    /**
     * 支付接口 BaseUrl.BASE_API_ADDRESS_THREE
     */
    public static ApiService provideClientApiThree() {
        return create(BaseUrl.BASE_API_ADDRESS_THREE);
    }

    /**
     * 秒杀接口 BaseUrl.BASE_API_ADDRESS_PHP
     */
    public static ApiService provideClientApiPHP() {
        return create(BaseUrl.BASE_API_ADDRESS_PHP);
    }

    /**
     * 微信授权 BaseUrl.BASE_WX_URL
     */
    public static ApiService provideClientApiWxSq() {
        return create(BaseUrl.BASE_WX_URL);
    }

    /**
     * Synchronized, so concurrent first calls still create just one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * A new Retrofit and proxy are built on every call, so callers that want one instance per
     * address must keep it themselves.
     */
    private static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
