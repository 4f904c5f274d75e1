/*
 * Declares the GET version call, whose JSON body Gson maps to a Version emitted through an
 * Observable.
 */
package cn.ixvezo.wood_joints.api;

import cn.ixvezo.wood_joints.bean.Version;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The latest app version on the server.
 */
public class VersionRequest {

    public interface IVersionApi {
        @GET("version")
        Observable<Version> getVersion();
    }

    /**
     * A new client per call, built with the base URL current at that moment.
     */
    public static IVersionApi getIVersionApi() {
        return ApiClient.create(IVersionApi.class);
    }
}
