/*
 * Gives WoodPageFragment the hualimu name and text strings with the wood_red picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 花梨木 (rosewood). */
public class HuaLiMuFragment extends WoodPageFragment {
    public HuaLiMuFragment() {
        super(R.string.wood_hualimu, R.string.wood_hualimu_text, R.mipmap.wood_red);
    }
}
