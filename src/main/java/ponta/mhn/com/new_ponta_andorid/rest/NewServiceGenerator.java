package ponta.mhn.com.new_ponta_andorid.rest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import ponta.mhn.com.new_ponta_andorid.BuildConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on BuildConfig.API_BASE_URL, or on the system property api.base.url when
 * it is set (read at each call). With a token, every request carries "Authorization: Bearer <token>".
 */
public class NewServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, final String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null) {
            client.addInterceptor(chain -> {
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build();
                return chain.proceed(request);
            });
        }
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BuildConfig.API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build()
                .create(serviceClass);
    }
}
