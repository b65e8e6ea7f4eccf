package com.ixnevo.baselibrary.utils;

import android.text.TextUtils;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Requests go to BuildConfig.ServerUrl unless the system
 * property SERVER_URL_PROPERTY names another server ("http://127.0.0.1:8091/"): runs and tests
 * point it at a server on this machine. The property is read at each request, so it may be set
 * after the client is built. Each request carries the stored login token in the "token" header.
 */
public class RetrofitClient {
    public static final String SERVER_URL_PROPERTY = "earbuds.server.url";
    private static final int TIMEOUT_SECONDS = 20;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static volatile RetrofitClient instance;

    private final Cache cache;
    private final Retrofit retrofit;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private RetrofitClient() {
        cache = new Cache(new File(AppApplication.getInstance().getCacheDir(), "http_cache"), CACHE_SIZE);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
                    if (!TextUtils.isEmpty(serverUrl)) {
                        HttpUrl server = HttpUrl.get(serverUrl);
                        builder.url(request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build());
                    }
                    String token = CacheUtil.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BuildConfig.ServerUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Empties the HTTP response cache on disk.
     */
    public void cleanCache() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
