package ponta.mhn.com.new_ponta_andorid.rest;

import okhttp3.OkHttpClient;
import ponta.mhn.com.new_ponta_andorid.BuildConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services, without a token, on BuildConfig.API_BASE_URL_GOLANG, or on the system
 * property api.base.url.golang when it is set (read at each call).
 */
public class ServiceGeneratorGoLang {

    public static <S> S createService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url.golang", BuildConfig.API_BASE_URL_GOLANG))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient())
                .build()
                .create(serviceClass);
    }
}
