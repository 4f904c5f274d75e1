/*
 * Shows a splash advertisement from what an earlier network fetch stored, and refreshes that store
 * from the network. loadAdList fetches the ad list on an IO thread. It saves the list as JSON
 * under the key "adlist" and saves each picture as a bitmap keyed by its picture URL.
 * loadAdListFromCache reads those same keys and tells the view either an ad with its cached bitmap
 * or a failure. The two methods share only the CacheUtil store, so the cache path can show only
 * what an earlier fetch completed.
 */
package cn.ixvezo.wood_joints.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import cn.ixvezo.wood_joints.api.SplashRequest;
import cn.ixvezo.wood_joints.bean.ad.Ad;
import cn.ixvezo.wood_joints.bean.ad.Datum;
import cn.ixvezo.wood_joints.iView.ISplashView;
import cn.ixvezo.wood_joints.utils.CacheUtil;
import cn.ixvezo.wood_joints.utils.DateUtil;
import cn.ixvezo.wood_joints.utils.Utils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class SplashActivityPresenter {
    private static final String TAG ="MenuPresenterImpl" ;

    private CacheUtil mCacheUtil;
    private ISplashView mView;
    private Context mContext;

    public SplashActivityPresenter(Context context ,ISplashView view) {
        mContext =context;
        mCacheUtil= CacheUtil.get(mContext);
        mView=view;
    }
    //先从缓存中加载图片，如果缓存中没有，则加载默认图片
    public void loadAdListFromCache(){
        // Null when nothing was stored under this key, which leads to the failure branch at the
        // bottom.
        JSONObject adJson=mCacheUtil.getAsJSONObject("adlist");

        if (adJson!=null){
            Ad ad =new Gson().fromJson(adJson.toString(),Ad.class);
            // A non-zero res or a missing data list counts as a failure; an empty list passes this
            // check but then reaches neither view call.
            if (ad.getRes()==0 && ad.getData()!=null){
                if (mView!=null){
                    for (int i=0;i<ad.getData().size();i++){
                        Datum datum=ad.getData().get(i);
                        // Both bounds are strict and each datum is judged on its own, so a list
                        // with two entries can call the view twice, for example once with an ad
                        // and once with a failure.
                        if (DateUtil.timeStamp()> datum.getFromDateStamp() && DateUtil.timeStamp()< datum.getToDateStamp())
                            mView.setAdView(datum,mCacheUtil.getAsBitmap(datum.getPicture()));
                        else{
                            mView.setAdViewFailed();
                        }
                    }

                }
            }else{
                if (mView!=null){
                    mView.setAdViewFailed();
                }
            }

        }else {
            if (mView!=null){
                mView.setAdViewFailed();
            }
        }


    }

    //联网加载启动图片，并缓存
    public void loadAdList(){
        SplashRequest.getISplashApi()
                .getAdList()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Ad>() {
                    @Override
                    public void accept(Ad ad) throws Exception {
                        // The JSON is written before any picture is downloaded, so the list stays
                        // cached even if a later download throws and ends the stream.
                        mCacheUtil.put("adlist",new Gson().toJson(ad));
                        if (ad.getData()!=null){
                            for (Datum datum:ad.getData()){
                                // get() blocks until Glide has decoded the picture at window size;
                                // that is allowed only because doOnNext runs on the IO scheduler
                                // chosen above.
                                Bitmap bitmap = Glide.with(mContext)
                                        .load(datum.getPicture())
                                        .asBitmap()
                                        .into(Utils.getWinWidth(mContext),Utils.getWinHeight(mContext))
                                        .get();

                                // Keyed by the URL string, so loadAdListFromCache can find it with
                                // datum.getPicture().
                                mCacheUtil.put(datum.getPicture(),bitmap);
                            }
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ad>() {
                    @Override
                    public void accept(Ad ad) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }
}
