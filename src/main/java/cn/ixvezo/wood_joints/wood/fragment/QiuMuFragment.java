/*
 * Gives WoodPageFragment the qiumu name and text strings with the wood_light picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 楸木 (catalpa). */
public class QiuMuFragment extends WoodPageFragment {
    public QiuMuFragment() {
        super(R.string.wood_qiumu, R.string.wood_qiumu_text, R.mipmap.wood_light);
    }
}
