/*
 * Declares the GET ad/list call, resolved against the base URL, whose JSON reply Gson maps to an
 * Ad.
 */
package cn.ixvezo.wood_joints.api;

import cn.ixvezo.wood_joints.bean.ad.Ad;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The splash ad list.
 */
public class SplashRequest {

    public interface ISplashApi {
        @GET("ad/list")
        Observable<Ad> getAdList();
    }

    /**
     * Each call builds a new client.
     */
    public static ISplashApi getISplashApi() {
        return ApiClient.create(ISplashApi.class);
    }
}
