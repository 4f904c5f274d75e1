/*
 * Feeds a workshop list to a fragment view: first a fixed set of placeholder items, then live data
 * fetched from the network each time a network becomes available. networkListener registers a
 * ConnectivityManager callback that triggers setNetData. removeNetworkListener unregisters that
 * same stored callback, so it must be called after networkListener. Fetches run on an IO thread,
 * and results reach the view on the main thread.
 */
package cn.ixvezo.wood_joints.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.api.WorkShopRequest;
import cn.ixvezo.wood_joints.bean.WorkShop;
import cn.ixvezo.wood_joints.iView.IWorkShopFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Random;

public class WorkShopFragmentPresenter {
    private IWorkShopFragment mView;
    private Context mContext;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private int[] mImgIds=new int[]{
            R.mipmap.loading01,
            R.mipmap.loading02,
            R.mipmap.loading03,
            R.mipmap.loading04,};
    /**
     * Picked once per presenter in the range 0 to 3, so repeated setDefaultData calls on one
     * instance show the same order.
     */
    private int mRandom=new Random().nextInt(mImgIds.length);

    public WorkShopFragmentPresenter(Context context, IWorkShopFragment view) {
        this.mContext = context;
        mView = view;
    }

    public void setDefaultData(){
        ArrayList<WorkShop> mData=new ArrayList<>();
        for (int i=0;i<5;i++){
            // Starts at the random offset and wraps around the four images; with mRandom = 2 the
            // indices are 2, 3, 0, 1, 2, so one image appears twice.
            WorkShop model=new WorkShop(mImgIds[(mRandom+i)%mImgIds.length],true);
            mData.add(model);

        }

        // This is the same view method that the network result uses, so live data replaces these
        // placeholders.
        mView.setRecyclerView(mData);

    }

    public void networkListener() {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty builder asks for a default network. onAvailable runs off the main thread, on
        // each network that becomes available, so data is fetched again after every reconnect,
        // until removeNetworkListener.
        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                setNetData();

            }
        });


    }

    /**
     * Gives back the callback that networkListener registered, so no fetch follows.
     */
    public void removeNetworkListener() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the field set in networkListener; a second registration overwrites it, so only the
        // latest callback can be removed here.
        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }

    private void setNetData() {
        WorkShopRequest.getIWorkShopApi()
                .getWorkShopData()
                 .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<WorkShop>>() {
                    @Override
                    public void accept(ArrayList<WorkShop> workShops) throws Exception {
                        // A failed request goes to the empty error consumer below and leaves the
                        // current list, placeholders or earlier data, on screen.
                        mView.setRecyclerView(workShops);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
