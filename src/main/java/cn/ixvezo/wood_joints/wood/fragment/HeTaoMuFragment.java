/*
 * Gives WoodPageFragment the hetaomu name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 核桃木 (walnut). */
public class HeTaoMuFragment extends WoodPageFragment {
    public HeTaoMuFragment() {
        super(R.string.wood_hetaomu, R.string.wood_hetaomu_text, R.mipmap.wood_mid);
    }
}
