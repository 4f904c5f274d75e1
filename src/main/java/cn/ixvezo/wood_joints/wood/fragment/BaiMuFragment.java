/*
 * Gives WoodPageFragment the baimu name and text strings with the wood_light picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 柏木 (cypress). */
public class BaiMuFragment extends WoodPageFragment {
    public BaiMuFragment() {
        super(R.string.wood_baimu, R.string.wood_baimu_text, R.mipmap.wood_light);
    }
}
