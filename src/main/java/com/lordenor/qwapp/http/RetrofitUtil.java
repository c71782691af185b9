/*
 * Sets up HTTP access for the app's requests: one shared OkHttp client whose interceptor adds the
 * token and device-id headers, with Retrofit services built on it against the base_url setting.
 * LoadData posts through the same client and address, so its requests carry the same headers.
 */
package com.lordenor.qwapp.http;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.lordenor.qwapp.QWApplication;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.manager.UserManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtil {
    private static OkHttpClient client;

    /** The server's address, a setting (R.string.base_url). */
    public static String baseUrl(Context context) {
        return context.getString(R.string.base_url);
    }

    /** Sends the signed-in user's token and this device's id with every request. */
    public static synchronized OkHttpClient client() {
        // Created once under the class lock and then shared; the interceptor reads the token on
        // each request, so a login or logout takes effect without a new client.
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String token = UserManager.getInstance().getToken();
                // The token is null while nobody is signed in, and the request then goes without a
                // token header.
                if (token != null) {
                    request.header("token", token);
                }
                String deviceId = Settings.Secure.getString(QWApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (deviceId != null) {
                    request.header("device-id", deviceId);
                }
                return chain.proceed(request.build());
            }).build();
        }
        return client;
    }

    public static <T> T createApi(Context context, Class<T> service) {
        // A new Retrofit is built on each call; only the client is shared.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(context))
                .client(client())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
