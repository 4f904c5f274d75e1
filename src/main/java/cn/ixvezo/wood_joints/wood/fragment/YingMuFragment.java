/*
 * Gives WoodPageFragment the yingmu name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 影木 (burl). */
public class YingMuFragment extends WoodPageFragment {
    public YingMuFragment() {
        super(R.string.wood_yingmu, R.string.wood_yingmu_text, R.mipmap.wood_mid);
    }
}
