/*
 * Callback contract for showing a splash ad or reporting its failure.
 */
package cn.ixvezo.wood_joints.iView;

import android.graphics.Bitmap;

import cn.ixvezo.wood_joints.bean.ad.Datum;

public interface ISplashView {

    void setAdView(Datum datum,Bitmap bitmap);

    void setAdViewFailed();
}
