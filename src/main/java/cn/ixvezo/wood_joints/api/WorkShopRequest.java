/*
 * Declares GET workshops, whose JSON array Gson maps to a list with one WorkShop per element.
 */
package cn.ixvezo.wood_joints.api;

import cn.ixvezo.wood_joints.bean.WorkShop;

import io.reactivex.Observable;
import retrofit2.http.GET;

import java.util.ArrayList;

/**
 * The workshop list.
 */
public class WorkShopRequest {

    public interface IWorkShopApi {
        @GET("workshops")
        Observable<ArrayList<WorkShop>> getWorkShopData();
    }

    /**
     * A new client each call; nothing is cached.
     */
    public static IWorkShopApi getIWorkShopApi() {
        return ApiClient.create(IWorkShopApi.class);
    }
}
