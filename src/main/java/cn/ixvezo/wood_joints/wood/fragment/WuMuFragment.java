/*
 * Gives WoodPageFragment the wumu name and text strings with the wood_dark picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 乌木 (ebony). */
public class WuMuFragment extends WoodPageFragment {
    public WuMuFragment() {
        super(R.string.wood_wumu, R.string.wood_wumu_text, R.mipmap.wood_dark);
    }
}
