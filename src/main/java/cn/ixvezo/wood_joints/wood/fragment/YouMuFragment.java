/*
 * Gives WoodPageFragment the youmu name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 柚木 (teak). */
public class YouMuFragment extends WoodPageFragment {
    public YouMuFragment() {
        super(R.string.wood_youmu, R.string.wood_youmu_text, R.mipmap.wood_mid);
    }
}
