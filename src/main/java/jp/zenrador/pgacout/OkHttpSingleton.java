/*
 * Holds one shared OkHttpClient behind a static instance; callers get it with getClient and can
 * abort every queued and running call on it with cancelAll.
 */
package jp.zenrador.pgacout;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpSingleton {

    public static OkHttpSingleton sInstance = new OkHttpSingleton();

    public static long TIME_OUT = 10; // 10秒でタイムアウト

    public OkHttpClient mClient;

    public static OkHttpSingleton getInstance() {
        return sInstance;
    }

    /**
     * Timeouts are read from TIME_OUT when the instance is built, so changing that field later
     * does not affect an existing client.
     */
    public OkHttpSingleton() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Cancels through the client's dispatcher, so it stops every call made with this client, not
     * only one caller's calls.
     */
    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
