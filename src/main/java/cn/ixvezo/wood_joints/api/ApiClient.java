/*
 * Builds Retrofit clients whose calls return RxJava 2 Observables and whose JSON bodies Gson
 * parses. Each create call builds a new Retrofit, so clients that already exist keep the address
 * they were built with.
 */
package cn.ixvezo.wood_joints.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the api interfaces on the app's server. The server's address is the one base-URL
 * setting: the Java system property "wood_joints.base_url" (ending in "/"), read on each
 * getIXxxApi() call, by default the stand-in server on this machine (stubs/server, port 8321).
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "wood_joints.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8321/";

    static <T> T create(Class<T> api) {
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in
        // "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
