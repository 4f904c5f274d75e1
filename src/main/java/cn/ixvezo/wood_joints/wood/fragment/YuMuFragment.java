/*
 * Gives WoodPageFragment the yumu name and text strings with the wood_light picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 榆木 (elm). */
public class YuMuFragment extends WoodPageFragment {
    public YuMuFragment() {
        super(R.string.wood_yumu, R.string.wood_yumu_text, R.mipmap.wood_light);
    }
}
