/*
 * Gives WoodPageFragment the nanmu name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 楠木 (nanmu). */
public class NanMuFragment extends WoodPageFragment {
    public NanMuFragment() {
        super(R.string.wood_nanmu, R.string.wood_nanmu_text, R.mipmap.wood_mid);
    }
}
